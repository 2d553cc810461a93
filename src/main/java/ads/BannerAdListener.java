/*
 * Drives a banner slot's placeholder. On load it stops the shimmer, swaps it for the ad container
 * and attaches revenue logging; on failure it hides both views. Impressions and clicks go to an
 * optional callback, and clicks are also logged through AdEventLogger with the manager's context.
 */
package ads;

import app.ads.callbacks.AdCallback;

import app.ads.RelayListener;

import android.view.View;
import android.widget.FrameLayout;

import pito.slideshow.videomaker.helper.ads.AppOpenManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.reflect2.AdEventLogger;

public final class BannerAdListener extends AdListener {
    public final ShimmerFrameLayout shimmerLayout;
    public final FrameLayout container;
    public final AdCallback listener;
    public final AdView adView;
    public final String adUnitId;
    /**
     * Read at event time for testMode and context, so changes to the manager after construction
     * take effect on later clicks.
     */
    public final NativeAdLoader manager;

    public BannerAdListener(
            NativeAdLoader manager,
            ShimmerFrameLayout shimmerLayout,
            FrameLayout container,
            AdView adView,
            RelayListener listener,
            String adUnitId
    ) {
        this.manager = manager;
        this.shimmerLayout = shimmerLayout;
        this.container = container;
        this.adView = adView;
        this.listener = listener;
        this.adUnitId = adUnitId;
    }
    @Override
    public void onAdLoaded() {
        adView.getResponseInfo().getMediationAdapterClassName();
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);

        if (adView != null) {
            // ActionCallback type 0 later casts this listener and the AdView back, so it can log
            // revenue with the ad's unit id and adapter name.
            adView.setOnPaidEventListener(new ActionCallback(0, this, adView));
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        shimmerLayout.stopShimmer();
        // Both views are hidden on failure, so the slot takes no space.
        container.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (this.listener != null) {
            this.listener.onAdImpression();
        }
    }

    public void onAdClicked() {
        super.onAdClicked();
        // testMode is read at click time. Skipping the next resume ad happens before the listener is cleared
        // and the click is logged.
        if (manager.testMode) {
            AppOpenManager.getInstance().disableAdResumeByClickAction = true;
        }

        if (this.listener != null) {
            this.listener.onAdClicked();
        }

        // Logged with the id given at construction, even when no listener is set.
        AdEventLogger.logAdClick(manager.context, adUnitId);
    }
}
