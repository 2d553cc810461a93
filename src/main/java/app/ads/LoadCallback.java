/*
 * Adapts a Google native ad load to the delegate: bindAd wraps the ad and the layout id in an
 * AdLoadResult for onLoad, and clicks pass straight through.
 */
package app.ads;

import app.ads.callbacks.AdCallback;

import ads.AdLoadResult;

import com.google.android.gms.ads.nativead.NativeAd;

public final class LoadCallback extends AdCallback {
    public final AdCallback delegate;
    public final int layoutId;

    public LoadCallback(AdCallback delegate, int layoutId) {
        super(3);
        this.delegate = delegate;
        this.layoutId = layoutId;
    }

    @Override
    public final void onAdFailedToLoad() {
        // Only a null check on the delegate; the failed load is not passed on.
        this.delegate.getClass();
    }

    @Override
    public final void bindAd(NativeAd ad) {
        // The layout id rides along so renderNativeAd can later inflate that layout for this ad.
        this.delegate.onLoad(new AdLoadResult(this.layoutId, ad));
    }

    @Override
    public final void onAdClicked() {
        this.delegate.onAdClicked();
    }
}
