/*
 * Forwards each animator frame to the controller's callback as onProgress, passing the animated
 * value unchanged; the animator must produce Float values, since the value is cast to Float.
 */
package pito.slideshow.videomaker.slideShowView.animationView;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final AnimationController controller;

    public AnimationUpdateListener(AnimationController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
        if (controller.callback != null)
        {
            float progress = ((Float)animator.getAnimatedValue()).floatValue();
            controller.callback.onProgress(progress);
        }
    }
}
