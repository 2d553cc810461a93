/*
 * Builds a looping ObjectAnimator from keyframed properties. Callers register int or float
 * properties with matching fraction and value arrays, keyed by property name, and may set an
 * easing. createAnimator then turns each entry into a PropertyValuesHolder whose keyframes are
 * rotated to begin at startIndex, and applies the duration, infinite repeat and interpolator.
 */
package app.animation;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import animated.AnimationTarget;
import interpolators.InterpolatorWrapper;

import java.util.HashMap;
import java.util.Locale;

public final class AnimatorBuilder {

    public final AnimationTarget target;
    /**
     * Length of each repeat cycle in milliseconds.
     */
    public long duration = 2000;
    /**
     * Index of the keyframe to start from. It must be below every registered array length, since
     * createAnimator reads fractions[startIndex].
     */
    public int startIndex = 0;
    /**
     * Stays null unless setEasing runs, and a null interpolator makes the animator interpolate
     * linearly.
     */
    public Interpolator interpolator;
    /**
     * Keyed by property name, so adding a property under an existing name replaces the earlier
     * keyframes.
     */
    public final HashMap<String, Keyframes<?>> properties = new HashMap<>();

    public AnimatorBuilder(AnimationTarget view) {
        target = view;
    }

    /**
     * Wraps an ease-in-out {@link PathInterpolator} together with the given fractions.
     */
    public void setEasing(float... fractions) {
        var path = new PathInterpolator(0.42f, 0f, 0.58f, 1f);
        // The wrapper is built with an empty array, and its fractions field is then set to the
        // caller's array itself.
        var wrapper = new InterpolatorWrapper(path, new float[0]);
        wrapper.fractions = fractions;
        this.interpolator = wrapper;
    }

    /**
     * Throws IllegalStateException when the two counts differ, for example 3 fractions against 2
     * values. createAnimator relies on them being equal.
     */
    public static void checkLengths(int lastFrameIndex, int size) {
        if (lastFrameIndex != size) {
            throw new IllegalStateException(String.format(Locale.getDefault(),
                    "The fractions.length must equal values.length, " +
                            "fraction.length[%d], values.length[%d]", lastFrameIndex, size));
        }
    }

    public void addIntProperty(float[] fractions, IntProperty property, Integer[] values) {
        checkLengths(fractions.length, values.length);
        properties.put(property.getName(), new IntKeyframes(fractions, property, values));
    }

    public void addFloatProperty(float[] fractions, FloatProperty property, Float[] values) {
        checkLengths(fractions.length, values.length);
        properties.put(property.getName(), new FloatKeyframes(fractions, property, values));
    }

    /**
     * These are inner, non-static classes, so each instance belongs to an AnimatorBuilder. The
     * arrays are stored as given.
     */
    public class Keyframes<T> {
        public final float[] fractions;
        public final Property property;
        public final T[] values;

        public Keyframes(float[] fractions, Property property, T[] values) {
            this.fractions = fractions;
            this.property = property;
            this.values = values;
        }
    }

    public final class IntKeyframes extends Keyframes<Integer> {
        public IntKeyframes(float[] fractions, IntProperty property, Integer[] values) {
            super(fractions, property, values);
        }
    }

    public final class FloatKeyframes extends Keyframes<Float> {
        public FloatKeyframes(float[] fractions, FloatProperty property, Float[] values) {
            super(fractions, property, values);
        }
    }


    public ObjectAnimator createAnimator() {
        final int size;
        var sizeVarContainer = properties.size();
        size = sizeVarContainer;

        final PropertyValuesHolder[] frames = new PropertyValuesHolder[size];

        int i = 0;
        for (var property : properties.entrySet()) {
            var value = property.getValue();

            // One keyframe per fraction
            Keyframe[] newFractions = new Keyframe[value.fractions.length];
            // At least one fraction is required, or this read throws. Every shifted time below is
            // measured from this fraction.
            float firstFraction = value.fractions[startIndex];

            // Rotate the keyframes so that the one at startIndex comes first,
            // shifting every fraction so that it begins at zero
            for (int index = startIndex; index < (startIndex + value.values.length); index++) {
                int finalIndex = index - startIndex;
                int modIndex = index % value.values.length;

                // Example with fractions {0, 0.5, 1} and startIndex 1: index 1 gives 0 and index 2
                // gives 0.5. Index 3 maps to fraction 0, which gives -0.5 and wraps to 0.5.
                float timeInActivity = value.fractions[modIndex] - firstFraction;
                if (timeInActivity < 0) {
                    // wrap around by the last fraction when the index is offset
                    timeInActivity += value.fractions[newFractions.length - 1];
                }

                // Only the int and float subclasses get typed keyframes, and any other Keyframes
                // falls back to an object keyframe.
                if (value instanceof IntKeyframes intKeyframes) {
                    newFractions[finalIndex] = Keyframe.ofInt(timeInActivity, intKeyframes.values[modIndex]);
                } else if (value instanceof FloatKeyframes floatKeyframes) {
                    newFractions[finalIndex] = Keyframe.ofFloat(timeInActivity, floatKeyframes.values[modIndex]);
                } else {
                    newFractions[finalIndex] = Keyframe.ofObject(timeInActivity, value.values[modIndex]);
                }
            }

            // create the holder for this property
            var values = PropertyValuesHolder.ofKeyframe(value.property, newFractions);
            frames[i++] = values;
        }

        // Holder order follows HashMap iteration, which is unspecified, but each holder names its
        // own property.
        var animator = ObjectAnimator.ofPropertyValuesHolder(target, frames);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(interpolator);

        return animator;
    }

}
