package layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.slideshow.transition.ViewUtils;

/**
 * A FrameLayout that keeps the chosen output ratio (ViewUtils shortSideRatio : longSideRatio)
 * inside the space it is given.
 */
public class BaseLayout extends FrameLayout {

    public static final class LayoutRatio {
        /** width / height */
        public final float ratio;

        public LayoutRatio(float ratio) {
            this.ratio = ratio;
        }
    }

    public BaseLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LayoutRatio getLayoutRatio() {
        // Cast to float before dividing, so 9/16 gives 0.5625 rather than 0.
        return new LayoutRatio((float) ViewUtils.shortSideRatio / ViewUtils.longSideRatio);
    }

    /** The largest size of the layout ratio that fits in width x height. */
    public int[] computeSize(int width, int height) {
        return fit(width, height, getLayoutRatio().ratio);
    }

    private static int[] fit(int width, int height, float ratio) {
        // If the space is too wide for the ratio, width shrinks; otherwise height does. For
        // example, 1080x1080 at 0.5625 gives 608x1080.
        if (width > height * ratio) {
            width = Math.round(height * ratio);
        } else {
            height = Math.round(width / ratio);
        }
        return new int[]{width, height};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = fit(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec), getLayoutRatio().ratio);
        // Both specs become EXACTLY, so children are measured against the fitted box, not the full
        // space offered.
        super.onMeasure(MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // subclasses derive their child scale from the laid-out size
        computeSize(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
