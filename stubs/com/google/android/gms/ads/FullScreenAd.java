// Stand-in helper (not AdMob API) shared by the app-open, interstitial and rewarded stand-ins: a loaded
// full-screen ad that on show() reports shown, impression, a paid event, the reward (rewarded only) and
// dismissed.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected FullScreenAd(String adUnitId) { this.adUnitId = adUnitId; }

    /** Posts the ad to the callback on the main thread, or "no fill" when MobileAds.noFill is set. */
    protected static <T extends FullScreenAd> void deliver(T ad, AdLoadCallback<T> callback) {
        if (MobileAds.noFill) MobileAds.postNoFill(callback);
        else MobileAds.post(() -> callback.onAdLoaded(ad));
    }

    public String getAdUnitId() { return adUnitId; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    /**
     * Every call replays the sequence; the SDK shows an ad once and reports later shows as failed.
     */
    protected void present(Activity activity, Runnable reward) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            MobileAds.post(callback::onAdShowedFullScreenContent);
            MobileAds.post(callback::onAdImpression);
        }
        if (onPaidEventListener != null) MobileAds.post(() -> onPaidEventListener.onPaidEvent(new AdValue(1000)));
        if (reward != null) MobileAds.post(reward);
        if (callback != null) MobileAds.post(callback::onAdDismissedFullScreenContent);
    }
}
