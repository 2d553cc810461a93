/*
 * Animation listener that detaches the finished animation from its view once it ends.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Animation;

public final class ClearAnimationOnEndListener implements Animation.AnimationListener {
    public final View view;

    public ClearAnimationOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The check skips clearAnimation when the view no longer holds an animation.
        if (view.getAnimation() != null) {
            view.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
