/*
 * ViewPager whose swipe paging can be switched off at run time through setPagingEnabled.
 */
package pito.slideshow.videomaker.comman;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPagerNew extends ViewPager {
    public boolean pagingEnabled = true;

    public CustomViewPagerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // With paging off both touch methods return false, so the pager never starts a drag and
        // touches stay with its children.
        return this.pagingEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled ? super.onTouchEvent(event) : false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
