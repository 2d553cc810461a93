// Shell for an unserved keyframe-animation library's interpolator wrapper; only the unreached AnimatorBuilder uses it.
package interpolators;

import android.view.animation.Interpolator;

public class InterpolatorWrapper implements Interpolator {
    public final Interpolator interpolator;
    public float[] fractions;

    public InterpolatorWrapper(Interpolator interpolator, float[] fractions) {
        this.interpolator = interpolator;
        this.fractions = fractions;
    }

    @Override
    public float getInterpolation(float input) {
        return interpolator.getInterpolation(input);
    }
}
