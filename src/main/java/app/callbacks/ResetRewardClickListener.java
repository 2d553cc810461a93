/*
 * Cancels the wait for a rewarded ad: with rewardAdPending cleared, a load that finishes later
 * stores its ad without showing it, and the loading dialog closes.
 */
package app.callbacks;

import android.view.View;

import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class ResetRewardClickListener implements View.OnClickListener {
    public final SlideShowScreen screen;

    public ResetRewardClickListener(SlideShowScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.rewardAdPending = false;
        if (screen.rewardAdsDialog != null && screen.rewardAdsDialog.isShowing()) {
            screen.rewardAdsDialog.dismiss();
        }
    }
}
