/*
 * Tracks the rewarded ad's full-screen lifecycle for SlideShowScreen. The ad is dropped as soon as
 * it shows or fails to show, so it is used once. Closing it resumes video creation only when the
 * screen had been stopped.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import pito.slideshow.videomaker.activites.SlideShowScreen;
import utils.AppUtils;

/**
 * Fullscreen content callback for the premium-particle rewarded ad.
 * Analytics events: premium_particle_video_ad_opened / _closed / _failed_to_show.
 */
public final class PremiumAdCallback extends FullScreenContentCallback {

    public final SlideShowScreen screen;

    public PremiumAdCallback(SlideShowScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AppUtils.logAnalyticsEvent(null, "premium_particle_video_ad_closed");
        SlideShowScreen screen = this.screen;
        if (screen.wasStopped) {
            // The flag is cleared before restarting, so a later dismissal does not start video
            // creation a second time.
            screen.wasStopped = false;
            screen.startVideoCreation();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        super.onAdFailedToShowFullScreenContent(error);
        // A failed show clears secondRewardedAd, so the next click loads a fresh ad.
        screen.secondRewardedAd = null;
        AppUtils.logAnalyticsEvent(null, "premium_particle_video_ad_failed_to_show");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // Clearing on show means this ad object is never shown again, and the next click has to
        // load another.
        screen.secondRewardedAd = null;
        AppUtils.logAnalyticsEvent(null, "premium_particle_video_ad_opened");
    }
}
