/*
 * Handles the proceed button of the premium-particle dialog on SlideShowScreen. With a network it
 * either plays the rewarded ad already held in secondRewardedAd or starts loading one. In every
 * case it then closes the video-ads dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.reflect2.BannerAdHelper;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.SlideShowScreen;
import utils.AppUtils;

/**
 * Premium-particle click: shows the preloaded rewarded ad if there is one,
 * otherwise loads the GoogleRewardedVideoAdIdPremiumParticle ad (falling back
 * to an embedded ad unit id when unset). Without a connection, shows a toast.
 */
public final class PremiumParticleClickListener implements View.OnClickListener {

    public final SlideShowScreen screen;

    public PremiumParticleClickListener(SlideShowScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        SlideShowScreen screen = this.screen;
        if (AppUtils.isNetworkConnected(screen)) {
            AppUtils.logAnalyticsEvent(null, "premium_particle_dialog_proceed");
            RewardedAd rewardedAd = screen.secondRewardedAd;
            if (rewardedAd != null) {
                if (rewardedAd != null) {
                    // PremiumAdCallback clears secondRewardedAd on show or failure, and
                    // RewardEarnedListener receives the earned reward.
                    rewardedAd.setFullScreenContentCallback(new PremiumAdCallback(screen));
                    screen.secondRewardedAd.show(screen, new RewardEarnedListener(screen));
                }
            } else {
                // The reward dialog is shown before the asynchronous load starts.
                // PremiumRewardedAdLoadCallback receives the result, and this click shows no ad
                // directly.
                SlideShowScreen.showRewardDialog(screen);
                AdRequest request = new AdRequest.Builder().build();
                String remoteId = BannerAdHelper.getRemoteString("GoogleRewardedVideoAdIdPremiumParticle");
                // An empty remote id selects the built-in unit id; any non-empty remote value is
                // used as given.
                String embeddedId = remoteId.length() <= 0
                        ? "YOUR_REWARDED_AD_UNIT_ID"
                        : remoteId;
                RewardedAd.load(screen, embeddedId, request,
                        new PremiumRewardedAdLoadCallback(screen));
            }
        } else {
            AppUtils.logAnalyticsEvent(null, "premium_particle_unlock_no_internet");
            Toast.makeText(screen,
                    screen.getResources().getString(R.string.No_Internet_Connection),
                    Toast.LENGTH_SHORT).show();
        }
        // Runs after both branches, so the dialog also closes when there is no connection. A
        // missing or hidden dialog is left alone.
        Dialog dialog = screen.videoAdsDialog;
        if (dialog != null && dialog.isShowing()) {
            screen.videoAdsDialog.dismiss();
        }
    }
}
