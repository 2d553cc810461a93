package app.motion;

import app.slideshow.transition.FloatQuad;
import app.ui.blur.MotionImageView;

public final class MotionViewController {
    public final MotionImageView view;
    public float startY;
    public float startX;
    public float endX;
    public float endY;
    public FloatQuad motionModel;
    public final int viewWidth;
    public final int viewHeight;
    public final boolean motionEnabled;

    /**
     * Width and height are captured once here, and motion bounds reset to the full unit square
     * before motion is enabled.
     */
    public MotionViewController(MotionImageView view, boolean motionEnabled) {
        this.view = view;
        this.viewWidth = view.getWidth();
        this.viewHeight = view.getHeight();
        this.motionEnabled = motionEnabled;
        view.motionLeft = 0.0F;
        view.motionTop = 0.0F;
        view.motionRight = 1.0F;
        view.motionBottom = 1.0F;
        view.setPerformingMotionEnabled(true);
        view.invalidate();
    }

}
