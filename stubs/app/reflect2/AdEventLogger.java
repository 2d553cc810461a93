// Stand-in for the Apero ad library's ad event logger (paid-impression revenue and clicks): the
// events go to logcat. Unreached code also uses it as a null analytics logger and a DataMatrix encoder.
package app.reflect2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;

import app.analytics.EventLogger;

public class AdEventLogger implements EventLogger, datamatrix.Encoder {
    private static final String TAG = "AdEvents";

    /** adType: 1 banner, 2 interstitial, 3 native, 5 app-open. */
    public static void logPaidEvent(Context context, AdValue adValue, String adUnitId, String adapterClassName, int adType) {
        Log.d(TAG, "paid_ad_impression type=" + adType + " unit=" + adUnitId + " adapter=" + adapterClassName
                + " micros=" + adValue.getValueMicros());
    }

    public static void logAdClick(Context context, String adUnitId) {
        Log.d(TAG, "ad_click unit=" + adUnitId);
    }

    @Override
    public void logEvent(Bundle bundle) {
        Log.d(TAG, "event " + bundle);
    }

    /** C40 encodation is not rebuilt: hands back to ASCII. */
    @Override
    public void encode(datamatrix.CurveLutScript context) {
        context.newEncoding = 0;
    }

    public static void trackMaxRevenue(Context context, MaxAd ad, int adType) {
        Log.d(TAG, "max_revenue type=" + adType + " unit=" + ad.getAdUnitId());
    }
}
