/*
 * Drives a banner's loading UI from AppLovin MAX ad view events. A shimmer placeholder runs until
 * the first load result, and then either the ad container is shown or both views are hidden.
 * Impressions and clicks go to a callback that may be null, and clicks are also logged with the
 * holder's context.
 */
package app.ads2;

import app.ads.ForwardingListener;
import app.ads.callbacks.AdCallback;
import app.reflect2.AdEventLogger;

import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final AdViewHolder holder;
    public final AdCallback callback;
    public final FrameLayout adContainer;
    public final ShimmerFrameLayout shimmerLayout;

    public BannerAdListener(AdViewHolder holder, ShimmerFrameLayout shimmerLayout, FrameLayout adContainer, ForwardingListener callback) {
        this.holder = holder;
        this.shimmerLayout = shimmerLayout;
        this.adContainer = adContainer;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // The shimmer is stopped and hidden on success as well as on failure, so it does not keep
        // animating once a result arrives.
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        error.getMessage();
        error.getCode();
        shimmerLayout.stopShimmer();
        adContainer.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        if (callback != null) callback.onAdImpression();
    }


    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        // The click is logged before the optional callback runs. Unlike the callback, holder is
        // not null-checked and must be set here.
        AdEventLogger.logAdClick(holder.context, ad.getAdUnitId());
        if (callback != null) callback.onAdClicked();
    }


    @Override
    public final void onAdHidden(MaxAd ad) {

    }

    @Override
    public final void onAdExpanded(MaxAd ad) {

    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {

    }
}
