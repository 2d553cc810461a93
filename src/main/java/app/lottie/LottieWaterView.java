/*
 * Mutable state for a Lottie animation shown in a FrameLayout; CompositionLoadListener fills it
 * and reset clears it.
 */
package app.lottie;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieComposition;

public final class LottieWaterView {
    public final FrameLayout container;
    public LottieComposition composition;
    public LottieDrawableWrapper drawable;
    public boolean forVideo;
    public ImageView imageView;
    /**
     * Frame rate combined with durationSeconds to size frameCounts; defaults to 30.
     */
    public float frameRate = 30.0f;
    public float durationSeconds;
    public int frameCount = 0;
    public int stepFrames;
    /**
     * Per-slot frame counts, set only for video by CompositionLoadListener; reset leaves the array
     * in place.
     */
    public int[] frameCounts;
    public int stepIndex;
    public int stepCounter;
    public boolean loaded;
    public boolean enabled;
    public static String particleUrl = "";

    public LottieWaterView(FrameLayout container) {
        this.container = container;
    }

    /**
     * Removes child views, detaches the drawable's composition and callback before dropping it,
     * and clears loaded, while keeping the composition field.
     */
    public final void reset() {
        container.removeAllViews();
        if(imageView != null) {
           imageView = null;
        }
        if(drawable != null) {
            drawable.clearComposition();
            drawable.setCallback(null);
            drawable = null;
        }
        loaded = false;
    }
}
