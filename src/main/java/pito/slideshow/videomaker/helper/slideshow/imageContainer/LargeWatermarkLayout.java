/*
 * Layout that scales its computed size up to a width of 1080 times the layout ratio and shrinks
 * each child by the inverse factor. computeSize or setChildScale sets childScale, and onLayout and
 * onSizeChanged apply 1 / childScale to every child. getViewBitmap lays the view out at its
 * measured size and returns its drawing cache.
 */
package pito.slideshow.videomaker.helper.slideshow.imageContainer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import layouts.BaseLayout;

public class LargeWatermarkLayout extends BaseLayout {
    /**
     * Starts at 0, so it must be set by computeSize or setChildScale before layout, or the
     * children receive an infinite scale.
     */
    public float childScale;

    public LargeWatermarkLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        // 1 is View.LAYER_TYPE_SOFTWARE, so the view draws in software.
        setLayerType(1, null);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent){
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final int[] computeSize(int left, int top){
        // The arguments are ignored; the base size always comes from the view's current width and
        // height.
        int[] computeSize = super.computeSize(getWidth(), getHeight());
        // With a ratio of 1.0 and a base width of 540, the target is 1080 and childScale is 2; a
        // ratio of 0.5625 gives (int) 607.5 = 607.
        float targetWidth = (int)(1080 * getLayoutRatio().ratio);
        childScale = targetWidth / computeSize[0];
        float childScale = this.childScale;
        // Both sides use the same factor, so the base aspect ratio is kept.
        int[] size = {Math.round(computeSize[0] * childScale),
                Math.round(computeSize[1] * childScale)};
        return size;
    }

    public float getChildScale(){
        return this.childScale;
    }

    public Bitmap getViewBitmap(){
        setDrawingCacheEnabled(true);
        // Laying out at the measured size first makes the cached bitmap match those dimensions.
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        buildDrawingCache();
        return getDrawingCache();
    }

    @Override
    public final void onFinishInflate(){
        super.onFinishInflate();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom){
        super.onLayout(changed, left, top, right, bottom);
        // A childScale of 2 draws each child at half size, offsetting the enlarged layout.
        float childScale = 1.0f / this.childScale;
        int childCount = getChildCount();
        for(int i = 0; i < childCount; i++){
            View childAt = getChildAt(i);
            childAt.setScaleX(childScale);
            childAt.setScaleY(childScale);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        // Repeats the onLayout scaling so children also follow a size change.
        float childScale = 1.0f / this.childScale;
        int childCount = getChildCount();
        for(int i = 0; i < childCount; i++){
            View childAt = getChildAt(i);
            childAt.setScaleX(childScale);
            childAt.setScaleY(childScale);
        }
    }

    public void setChildScale(float f){
        this.childScale = f;
    }
}
