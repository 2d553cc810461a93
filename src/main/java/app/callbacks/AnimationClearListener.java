/*
 * Animation listener that, when an animation finishes, detaches any animation still attached to
 * the held view. Repeat and start events are ignored, and the view reference is fixed at
 * construction.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Animation;

public final class AnimationClearListener implements Animation.AnimationListener {
    public final View view;

    public AnimationClearListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.view.getAnimation() != null) {
            this.view.clearAnimation();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
