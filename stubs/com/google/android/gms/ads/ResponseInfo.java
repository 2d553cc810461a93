// Stand-in for Google Mobile Ads (AdMob) ResponseInfo.
package com.google.android.gms.ads;

public final class ResponseInfo {
    public String getMediationAdapterClassName() { return "com.google.android.gms.ads.MobileAds"; }
}
