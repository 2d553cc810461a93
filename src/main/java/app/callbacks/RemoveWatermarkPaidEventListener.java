/*
 * Reports each paid event of the loaded remove-watermark rewarded ad through AdEventLogger. The
 * report carries the ad unit id and the mediation adapter class name from the ad's response info,
 * with the screen as context.
 */
package app.callbacks;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.reflect2.AdEventLogger;
import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class RemoveWatermarkPaidEventListener implements OnPaidEventListener {
    public final RemoveWatermarkAdLoadCallback holder;
    public final RewardedAd ad;

    public RemoveWatermarkPaidEventListener(RemoveWatermarkAdLoadCallback removeWatermarkAdLoadCallback, RewardedAd rewardedAd) {
        this.holder = removeWatermarkAdLoadCallback;
        this.ad = rewardedAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        String className = holder.screen.className;
        double valueMicros = (double) adValue.getValueMicros();
        // The response info is read when the event fires, not when the listener is built; the
        // trailing 4 matches RewardedPaidEventListener.
        AdEventLogger.logPaidEvent(holder.screen, adValue,
                this.ad.getAdUnitId(), this.ad.getResponseInfo().getMediationAdapterClassName(), 4);
    }
}
