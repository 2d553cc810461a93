/*
 * Frame layout that draws its children through a zoom and pan transform. dispatchDraw wraps child
 * drawing in save and restore and, when motion is enabled, applies the scale factors and offsets
 * held in its fields. The setters only store values, so a redraw must be requested for changes to
 * appear.
 */
package app.ui.blur;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

public final class MotionImageView extends FrameLayout {
    public boolean performingMotionEnabled;
    public float motionX = 0.0F;
    public float motionY = 0.0F;
    public float motionScaleX = 1.0F;
    public float motionScaleY = 1.0F;
    public boolean needsRedraw = true;
    public boolean skipMotionParams;
    public float motionLeft, motionTop, motionRight, motionBottom;

    public MotionImageView(Context context) {
        super(context);
        setPerformingMotionEnabled(true);
        invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Saving first confines the transform to the children; restore undoes it so later drawing
        // on this canvas is unaffected.
        canvas.save();
        if (performingMotionEnabled) {
            setMotionParamsToCanvas(canvas);
        }
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    public void setPerformingMotionEnabled(boolean enabled) {
        performingMotionEnabled = enabled;
    }

    public void setMotionScaleX(float motionScaleX) {
        this.motionScaleX = motionScaleX;
    }

    public void setMotionScaleY(float motionScaleY) {
        this.motionScaleY = motionScaleY;
    }

    public void setMotionX(float motionX) {
        this.motionX = motionX;
    }

    public void setMotionY(float motionY) {
        this.motionY = motionY;
    }

    public float getMotionX() {
        return motionX;
    }

    public float getMotionY() {
        return motionY;
    }

    public float getMotionScaleX() {
        return motionScaleX;
    }

    public float getMotionScaleY() {
        return motionScaleY;
    }

    public void setMotionParamsToCanvas(Canvas canvas) {
        // Scales about the canvas centre, then translates; because the translate follows, offsets
        // are in scaled units, e.g. scale 2 with motionX 10 moves content 20 pixels.
        canvas.scale(motionScaleX, motionScaleY, canvas.getWidth() / 2.0F, canvas.getHeight() / 2.0F);
        canvas.translate(motionX, motionY);
    }
}
