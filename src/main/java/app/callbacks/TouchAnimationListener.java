/*
 * Animation listener holding one view. Only the end event does anything; the start and repeat
 * callbacks are empty.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Animation;

/**
 * Clears the view's animation once it ends.
 */
public final class TouchAnimationListener implements Animation.AnimationListener {
    public final View view;

    public TouchAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The null check skips clearAnimation when the view no longer has an animation attached.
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
