/*
 * Forwards paid events of the premium rewarded ad to AdEventLogger with its ad unit id and
 * mediation adapter class name; the holder supplies the SlideShowScreen used as context.
 */
package app.callbacks;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.reflect2.AdEventLogger;
import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class RewardedPaidEventListener implements OnPaidEventListener {
    public final PremiumRewardedAdLoadCallback holder;
    public final RewardedAd ad;

    public RewardedPaidEventListener(PremiumRewardedAdLoadCallback holder, RewardedAd ad) {
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        String className = holder.screen.className;
        double valueMicros = (double) adValue.getValueMicros();
        // The arguments, including 4, match the remove-watermark listener, so both ads are logged
        // alike.
        AdEventLogger.logPaidEvent(holder.screen, adValue,
                this.ad.getAdUnitId(), this.ad.getResponseInfo().getMediationAdapterClassName(), 4);
    }
}
