/*
 * Proceed button of the remove-watermark dialog. Offline it only shows a toast. Online it closes
 * the dialog and logs. It then either shows the cached rewarded ad or opens the reward loading
 * dialog and starts a load that RemoveWatermarkAdLoadCallback handles.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.reflect2.BannerAdHelper;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.SlideShowScreen;
import utils.AppUtils;

public final class WatermarkRemoveClickListener implements View.OnClickListener {
    public final SlideShowScreen screen;

    public WatermarkRemoveClickListener(SlideShowScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkConnected(screen)) {
            if (screen.removeWatermarkDialog != null && screen.removeWatermarkDialog.isShowing()) {
                screen.removeWatermarkDialog.dismiss();
            }
            AppUtils.logAnalyticsEvent(null, "remove_watermark_dialog_proceed");
            // A cached ad from an earlier load is shown at once with the same callbacks
            // RemoveWatermarkAdLoadCallback uses.
            if (screen.rewardedAd != null) {
                if (screen.rewardedAd != null) {
                    screen.rewardedAd.setFullScreenContentCallback(new RemoveWatermarkAdCallback(screen));
                    screen.rewardedAd.show(screen, new com.applovin.exoplayer2.i.MultiCallback(screen, 13));
                }
            } else {
                // No ad cached yet: show the loading dialog and request one
                SlideShowScreen.showRewardDialog(screen);
                AdRequest request = new AdRequest.Builder().build();
                // The ad unit id comes from a remote string; an empty value falls back to the
                // built-in id.
                String value = BannerAdHelper.getRemoteString("GoogleRewardedVideoRemoveWaterMark");
                if (value.length() <= 0) {
                    value = "ca-app-pub-0000000000000000/0000000000";
                }
                // The ad is shown on arrival only if rewardAdPending is still true then;
                // ResetRewardClickListener clears it when the user cancels.
                RewardedAd.load(screen, value, request, new RemoveWatermarkAdLoadCallback(screen));
            }
        } else {
            Toast.makeText(screen, screen.getResources().getString(R.string.No_Internet_Connection), Toast.LENGTH_SHORT).show();
        }
    }
}
