/*
 * Logs the paid revenue of a native ad. The context, the ad unit id and the ad come from the three
 * captured values, and the unit id is supplied by the caller rather than read from the ad.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

import app.reflect2.AdEventLogger;

/**
 * Holds three captured values; each callback method reads them as its own types.
 */
public final class EventInserter implements OnPaidEventListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public EventInserter(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        Context context = (Context) first;
        String adUnitId = (String) second;
        NativeAd ad = (NativeAd) third;
        value.getValueMicros();
        // The mediation adapter name is read from the ad's response info when the event fires. The
        // final 3 is passed to logPaidEvent unchanged.
        AdEventLogger.logPaidEvent(context, value, adUnitId,
                ad.getResponseInfo().getMediationAdapterClassName(), 3);
    }
}
