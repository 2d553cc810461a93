/*
 * Handles the load result of the remove-watermark rewarded ad requested by
 * WatermarkRemoveClickListener. A failure clears rewardedAd and logs. A success stores the ad and
 * attaches a RemoveWatermarkPaidEventListener, and the ad is shown at once if the user is waiting.
 */
package app.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import pito.slideshow.videomaker.activites.SlideShowScreen;
import utils.AppUtils;

public final class RemoveWatermarkAdLoadCallback extends RewardedAdLoadCallback {
    public final SlideShowScreen screen;

    public RemoveWatermarkAdLoadCallback(SlideShowScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // With rewardedAd null, the next proceed tap starts a new load instead of showing a cached
        // ad.
        screen.rewardedAd = null;
        AppUtils.logAnalyticsEvent(null, "remove_watermark_video_ad_failed_to_load");
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        super.onAdLoaded((RewardedAd) ad);
        // Stored before the pending check, so a later tap can show this cached ad directly.
        screen.rewardedAd = (RewardedAd) ad;
        ((RewardedAd) ad).setOnPaidEventListener(new RemoveWatermarkPaidEventListener(this, (RewardedAd) ad));
        // The user is waiting for this ad: close the loading dialog and show it right away
        if (screen.rewardAdPending) {
            screen.rewardAdPending = false;
            if (screen.rewardAdsDialog != null && this.screen.rewardAdsDialog.isShowing()) {
                screen.rewardAdsDialog.dismiss();
            }
            // The loaded event is logged only when the ad is shown straight away.
            AppUtils.logAnalyticsEvent(null, "remove_watermark_video_ad_loaded");
            if (screen.rewardedAd != null) {
                // These are the same callbacks WatermarkRemoveClickListener sets when it shows a
                // cached ad.
                screen.rewardedAd.setFullScreenContentCallback(new RemoveWatermarkAdCallback(screen));
                screen.rewardedAd.show(screen, new com.applovin.exoplayer2.i.MultiCallback(screen, 13));
            }
        }
    }
}
