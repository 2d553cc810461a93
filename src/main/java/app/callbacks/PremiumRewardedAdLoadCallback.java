/*
 * Handles the load result of the premium rewarded ad for SlideShowScreen. A failure clears
 * secondRewardedAd and logs an event. A success stores the ad, attaches a
 * RewardedPaidEventListener for revenue logging and, if the user is already waiting, shows it at
 * once.
 */
package app.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import pito.slideshow.videomaker.activites.SlideShowScreen;
import utils.AppUtils;

public final class PremiumRewardedAdLoadCallback extends RewardedAdLoadCallback {
    public final SlideShowScreen screen;

    public PremiumRewardedAdLoadCallback(SlideShowScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        screen.secondRewardedAd = null;
        AppUtils.logAnalyticsEvent(null, "premium_particle_video_ad_failed_to_load");
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        super.onAdLoaded((RewardedAd) ad);
        AppUtils.logAnalyticsEvent(null, "premium_particle_video_ad_loaded");
        // The ad is stored before the pending check, so it stays cached for later when nobody is
        // waiting.
        screen.secondRewardedAd = (RewardedAd) ad;
        ((RewardedAd) ad).setOnPaidEventListener(new RewardedPaidEventListener(this, (RewardedAd) ad));
        // The user is waiting for this ad: close the loading dialog and show it right away
        if (screen.rewardAdPending) {
            // The flag is cleared first so this load shows the ad at most once;
            // ResetRewardClickListener clears the same flag on cancel, so a late load does not pop
            // up.
            screen.rewardAdPending = false;
            if (screen.rewardAdsDialog != null && screen.rewardAdsDialog.isShowing()) {
                screen.rewardAdsDialog.dismiss();
            }
            if (screen.secondRewardedAd != null) {
                // PremiumAdCallback receives full-screen events and RewardEarnedListener handles
                // the reward.
                screen.secondRewardedAd.setFullScreenContentCallback(new PremiumAdCallback(screen));
                screen.secondRewardedAd.show(this.screen, new RewardEarnedListener(screen));
            }
        }
    }
}
