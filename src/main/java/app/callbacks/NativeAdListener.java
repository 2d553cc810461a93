package app.callbacks;

import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import ads.AdLoadResult;
import app.ads.callbacks.AdCallback;
import app.ads.NativeAdManager;
import pito.slideshow.videomaker.activites.FinalVideoScreen;

/**
 * Native-ad listener — hands a loaded ad to NativeAdManager so it can be rendered
 * into the container and shimmer placeholder on FinalVideoScreen.
 */
public final class NativeAdListener extends AdCallback {

    public final FinalVideoScreen activity;
    public final FrameLayout container;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Holds the target views until a load result arrives.
     */
    public NativeAdListener(FinalVideoScreen activity, FrameLayout container, ShimmerFrameLayout shimmerLayout) {
        super(1);
        this.activity = activity;
        this.container = container;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public final void onLoad(AdLoadResult val) {
        NativeAdManager nativeAdManager = NativeAdManager.getInstance();
        ShimmerFrameLayout shimmerLayout = this.shimmerLayout;
        // Rendering and shimmer handling are left entirely to NativeAdManager.
        nativeAdManager.renderNativeAd(activity, val, container, shimmerLayout);
    }
}
