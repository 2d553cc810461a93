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
        int ratio168_Width = View.MeasureSpec.getSize(widthMeasureSpec);
        int ratio168_Height = View.MeasureSpec.getSize(heightMeasureSpec);

        // A width ratio of 9 sizes the view from the available height
        if(ViewUtils.shortSideRatio == 9)
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(ViewUtils.shortSideRatio *
                            ratio168_Height / ViewUtils.longSideRatio, 1073741824),
                    View.MeasureSpec.makeMeasureSpec(ratio168_Height, 1073741824));
        else
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(ratio168_Width, 1073741824),
                    View.MeasureSpec.makeMeasureSpec(ratio168_Width *
                            ViewUtils.longSideRatio / ViewUtils.shortSideRatio, 1073741824));
    }
}
