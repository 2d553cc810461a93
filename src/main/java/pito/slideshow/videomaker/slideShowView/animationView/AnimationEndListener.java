/*
 * Forwards the end of a ValueAnimator to the controller's callback, reading the callback at that
 * moment, so a callback set after construction is used and a null one drops the event.
 */
package pito.slideshow.videomaker.slideShowView.animationView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter
{
    public final AnimationController controller;

    public AnimationEndListener(AnimationController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        super.onAnimationEnd(animator);
        if (controller.callback != null) {
            controller.callback.onEnd();
        }
    }
}
