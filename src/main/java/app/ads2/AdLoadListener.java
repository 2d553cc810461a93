/*
 * Forwards native ad events from the AppLovin MAX SDK to an AdCallback. A loaded ad view goes to
 * bindView, a failed load goes to onAdFailedToLoad, and a click goes to onAdClicked after being
 * logged through AdEventLogger with the holder's context.
 */
package app.ads2;

import app.ads.ViewCallback;
import app.ads.callbacks.AdCallback;
import app.reflect2.AdEventLogger;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class AdLoadListener extends MaxNativeAdListener {
    public final AdViewHolder holder;
    public final AdCallback callback;

    /**
     * The ViewCallback is kept as the AdCallback field. The holder is read only when a click
     * arrives.
     */
    public AdLoadListener(AdViewHolder holder, ViewCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd nativeAd) {
        callback.bindView(nativeAdView);
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        error.getMessage();
        callback.onAdFailedToLoad();
    }

    @Override
    public final void onNativeAdClicked(MaxAd ad) {
        // The click is tracked before callback.onAdClicked(); holder must be non-null, since it is not
        // checked.
        AdEventLogger.logAdClick(holder.context, ad.getAdUnitId());
        callback.onAdClicked();
    }

}
