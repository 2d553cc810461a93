/*
 * Frame layout that forces its own size to the aspect ratio held in ViewUtils, fitting from height
 * or from width depending on that ratio.
 */
package pito.slideshow.videomaker.helper.slideshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.slideshow.transition.ViewUtils;

public class Container extends FrameLayout {
    public Container(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // A width ratio of 9 sizes the view from the available height
        if(ViewUtils.shortSideRatio == 9)
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(ViewUtils.shortSideRatio *
                            height / ViewUtils.longSideRatio, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        else
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(width *
                            ViewUtils.longSideRatio / ViewUtils.shortSideRatio, View.MeasureSpec.EXACTLY));
    }
}
