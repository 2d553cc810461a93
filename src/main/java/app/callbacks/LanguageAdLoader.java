/*
 * Native-ad callback for the language screen that passes the loaded result to NativeAdManager
 * along with the container and shimmer layout from the activity's binding.
 */
package app.callbacks;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ads.callbacks.AdCallback;
import app.ads.NativeAdManager;
import ads.AdLoadResult;
import pito.slideshow.videomaker.activites.LanguageActivity;

public final class LanguageAdLoader extends AdCallback {
    public final LanguageActivity activity;

    public LanguageAdLoader(LanguageActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final void onLoad(AdLoadResult result) {
        // Rendering is delegated here instead of being inflated in bindAd, the way
        // ImageSelectAdLoader does it.
        NativeAdManager.getInstance().renderNativeAd(this.activity, result, this.activity.binding.nativeAdContainer, (ShimmerFrameLayout) this.activity.binding.adContainerBinding.shimmerLayout);
    }
}
