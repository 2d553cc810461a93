// Stand-in for UltraViewPager (com.alibaba.android:ultraviewpager, not served): a ViewPager in a frame with the called members.
package pito.slideshow.videomaker.helper.ultraviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends RelativeLayout {
    public enum ScrollMode { HORIZONTAL, VERTICAL }

    public final ViewPager viewPager;
    /** The pending auto-scroll step; null when auto scroll is off. */
    public Runnable autoScrollTimer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;
    private float multiScreen = 1f;
    private float ratio = Float.NaN;
    private int maxHeight = -1;
    private boolean autoMeasureHeight;
    private boolean infiniteLoop;

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollMode(ScrollMode mode) {
        // The mode is only stored and paging stays horizontal in this stub, unlike UltraViewPager,
        // which switches to vertical paging for VERTICAL.
        scrollMode = mode;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    /** Each page takes this share of the width; the next page peeks in the rest. */
    public void setMultiScreen(float share) {
        multiScreen = share;
        requestLayout();
    }

    /** Width / height. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setMaxHeight(int px) {
        maxHeight = px;
        requestLayout();
    }

    public void setAutoMeasureHeight(boolean on) {
        autoMeasureHeight = on;
        requestLayout();
    }

    /** After the last page the auto scroll starts again at the first. */
    public void setInfiniteLoop(boolean on) {
        // Only the auto-scroll step reads this flag, so manual swipes stop at the last page,
        // unlike UltraViewPager, which also loops swiping.
        infiniteLoop = on;
    }

    public void setAutoScroll(int intervalMs) {
        stopAutoScroll();
        autoScrollTimer = new Runnable() {
            @Override
            public void run() {
                PagerAdapter adapter = viewPager.getAdapter();
                int count = adapter == null ? 0 : adapter.getCount();
                int next = viewPager.getCurrentItem() + 1;
                if (next < count || (infiniteLoop && count > 1)) {
                    viewPager.setCurrentItem(next < count ? next : 0, next < count);
                }
                handler.postDelayed(this, intervalMs);
            }
        };
        handler.postDelayed(autoScrollTimer, intervalMs);
    }

    public void stopAutoScroll() {
        if (autoScrollTimer != null) {
            handler.removeCallbacks(autoScrollTimer);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        viewPager.setPadding(0, 0, (int) (width * (1f - multiScreen)), 0);
        if (autoMeasureHeight && !Float.isNaN(ratio) && width > 0) {
            int height = (int) (width / ratio);
            if (maxHeight > 0) {
                height = Math.min(height, maxHeight);
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
