package app.callbacks;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import pito.slideshow.videomaker.activites.SlideShowScreen;
import seekbar.OnSeekValueChangeListener;
import utils.AppUtils;

/**
 * Handles both the premium rewarded ad's reward and speed seek bar changes for the slideshow
 * screen.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener, OnSeekValueChangeListener {
    public final SlideShowScreen screen;

    public RewardEarnedListener(SlideShowScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        AppUtils.logAnalyticsEvent(null, "premium_particle_video_ad_rewarded");
        // The ad is spent once rewarded, so a new one must be readied before the next show.
        screen.videoAdReady = false;
        screen.wasStopped = true;
    }

    @Override
    public void onSpeedChanged(float progress) {
        // Map the raw seek bar value onto the speed range and show it on the thumb
        screen.playbackSpeed = ((screen.scaleRange.y - screen.scaleRange.x) / 1000000.0f) * (progress - 0.0f) + screen.scaleRange.x;
        // Shown with two decimals and an "x" suffix, e.g. "1.25x".
        screen.speedSeekBar.getLeftSeekBar().valueLabel = String.format("%.02f", new Object[]{Float.valueOf(screen.playbackSpeed)}) + "x";
    }

    @Override
    public void onStopTrackingTouch() {
        // the new speed takes effect by restarting the preview
        screen.previewVideo();
    }
}
