/*
 * Captures a MotionImageView's size and a motion flag. On construction it sets the view's motion
 * bounds to the full unit rectangle, turns performing motion on and invalidates the view.
 */
package app.motion;

import app.slideshow.transition.FloatQuad;
import app.ui.blur.MotionImageView;

public final class MotionViewController {
    public final MotionImageView motionView;
    public float startY;
    public float startX;
    public float startScaleX;
    public float startScaleY;
    public FloatQuad target;
    public final int width;
    public final int height;
    public final boolean enabled;

    public MotionViewController(MotionImageView view, boolean motionEnabled) {
        this.motionView = view;
        // Width and height are read only once here, so a view that has not been laid out yet gives
        // 0.
        this.width = view.getWidth();
        this.height = view.getHeight();
        this.enabled = motionEnabled;
        view.motionLeft = 0.0F;
        view.motionTop = 0.0F;
        view.motionRight = 1.0F;
        view.motionBottom = 1.0F;
        // Motion is turned on for the view regardless of motionEnabled, which is only stored.
        view.setPerformingMotionEnabled(true);
        view.invalidate();
    }

}
