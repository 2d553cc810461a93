package app.ads;

import app.ads.callbacks.AdCallback;

import ads.AdLoadResult;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * Wraps a loaded MaxNativeAdView with its layout id as a result for the delegate, and passes
 * clicks through unchanged.
 */
public final class ViewCallback extends AdCallback {
    public final AdCallback delegate;
    public final int layoutId;

    public ViewCallback(AdCallback delegate, int layoutId) {
        super(2);
        this.delegate = delegate;
        this.layoutId = layoutId;
    }

    @Override
    public final void onAdFailedToLoad() {
        // A failed load is not forwarded; this only fails if the delegate is null.
        this.delegate.getClass();
    }

    @Override
    public final void bindView(MaxNativeAdView view) {
        this.delegate.onLoad(new AdLoadResult(this.layoutId, view));
    }

    @Override
    public final void onAdClicked() {
        this.delegate.onAdClicked();
    }
}
