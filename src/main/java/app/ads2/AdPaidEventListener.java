/*
 * Reports ad revenue from both AppLovin MAX and Google Mobile Ads through AdEventLogger. MAX
 * revenue is tracked with the code 1 whatever the type. For Google paid events, the type picks
 * which static ad held by SplashScreen supplies the ad unit id and the mediation adapter name.
 */
package app.ads2;

import android.app.Activity;
import android.os.Handler;

import app.reflect2.AdEventLogger;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import pito.slideshow.videomaker.activites.SplashScreen;

public final class AdPaidEventListener implements MaxAdRevenueListener, OnPaidEventListener {
    public final Activity activity;
    public final int type;

    public AdPaidEventListener(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        AdEventLogger.trackMaxRevenue(this.activity, ad, 1);
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        Activity activity = this.activity;
        // Type 1 reads SplashScreen.appOpenAd and passes 5, and any other type reads
        // SplashScreen.interstitialAd and passes 2. The chosen ad and its response info must be
        // non-null when the event fires.
        switch (type) {
            case 1:
                AdEventLogger.logPaidEvent(activity, adValue, SplashScreen.appOpenAd.getAdUnitId(), SplashScreen.appOpenAd.getResponseInfo().getMediationAdapterClassName(), 5);
                return;
            default:
                Handler handler = SplashScreen.splashHandler;
                adValue.getValueMicros();
                AdEventLogger.logPaidEvent(activity, adValue, SplashScreen.interstitialAd.getAdUnitId(), SplashScreen.interstitialAd.getResponseInfo().getMediationAdapterClassName(), 2);
                return;
        }
    }
}
