// Stand-in for Google Mobile Ads (AdMob) AdView: a banner request reports "no fill" to its AdListener
// on the main thread, so the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;
    private final ResponseInfo responseInfo = new ResponseInfo();

    public AdView(Context context) { super(context); }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) {}

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) {}

    public ResponseInfo getResponseInfo() { return responseInfo; }

    /**
     * Unlike the SDK, loads without an ad size or unit id set.
     */
    public void loadAd(AdRequest request) { MobileAds.postNoFill(adListener); }
}
