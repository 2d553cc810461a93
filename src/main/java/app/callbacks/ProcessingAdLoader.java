/*
 * Native-ad callback for the processing screen that passes the loaded result to NativeAdManager
 * together with a container and shimmer layout.
 */
package app.callbacks;

import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ads.callbacks.AdCallback;
import app.ads.NativeAdManager;
import ads.AdLoadResult;
import pito.slideshow.videomaker.activites.SlideShowProcessingDialogActivity;

public final class ProcessingAdLoader extends AdCallback {
    public final SlideShowProcessingDialogActivity activity;
    public final FrameLayout layout;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * The container and shimmer are supplied by the caller instead of being read from a binding,
     * as LanguageAdLoader does.
     */
    public ProcessingAdLoader(SlideShowProcessingDialogActivity activity, FrameLayout layout, ShimmerFrameLayout shimmerLayout) {
        super(1);
        this.activity = activity;
        this.layout = layout;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public final void onLoad(AdLoadResult result) {
        // The activity is passed as the context, along with the stored views.
        NativeAdManager.getInstance().renderNativeAd(this.activity, result, this.layout, this.shimmerLayout);
    }
}
