package app.easing;

import android.view.animation.PathInterpolator;

/**
 * Easing curves used by the slide transitions; each maps progress 0..1 onto 0..1.
 */
public final class Easings {

    /** The ease-in-out curve with control points 0.42, 0, 0.58, 1 (as in AnimatorBuilder.setEasing). */
    public static final Curve curve = new Curve();
    /**
     * Same instance as curve, not a second interpolator.
     */
    public static final Curve standard = curve;

    public static final class Curve {
        private final PathInterpolator path = new PathInterpolator(0.42f, 0f, 0.58f, 1f);

        public float apply(float t) {
            return path.getInterpolation(t);
        }

        public float ease(float t) {
            return apply(t);
        }
    }

    public static float accelerateDecelerate(float t) {
        // An input of 0 gives 0, 0.5 gives 0.5 and 1 gives 1.
        return (float) (Math.cos((t + 1) * Math.PI) / 2.0 + 0.5);
    }

    public static float decelerate(float t) {
        // An input of 0.5 gives 0.75.
        return 1.0f - (1.0f - t) * (1.0f - t);
    }

    public static float ease(float t) {
        return curve.apply(t);
    }

    public static float easeSmooth(float t) {
        // An input of 0.25 gives 0.15625. Inputs outside 0..1 are not clamped, so 2 gives -4.
        return t * t * (3 - 2 * t);
    }
}
