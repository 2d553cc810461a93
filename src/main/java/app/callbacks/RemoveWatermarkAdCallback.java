/*
 * Full-screen callback for the rewarded remove-watermark ad. Its show and failure events clear the
 * screen's rewardedAd and log analytics. On dismissal, if the screen has a pending back retry, it
 * ends the logo flip animation, shows the second logo, hides the remove-watermark view, and opens
 * a non-cancellable confirmation dialog whose OK button is DismissWatermarkDialogClick.
 */
package app.callbacks;

import android.animation.Animator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import utils.AppUtils;
import utils.LogoFlipAnimator;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class RemoveWatermarkAdCallback extends FullScreenContentCallback {
    public final SlideShowScreen screen;

    public RemoveWatermarkAdCallback(SlideShowScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // A rewarded ad can be shown only once, so the reference is dropped as soon as it opens.
        screen.rewardedAd = null;
        AppUtils.logAnalyticsEvent(null, "remove_watermark_video_ad_opened");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // Cleared like a shown ad, so the next click loads a fresh one.
        screen.rewardedAd = null;
        AppUtils.logAnalyticsEvent(null, "remove_watermark_video_ad_failed_to_show");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AppUtils.logAnalyticsEvent(null, "remove_watermark_video_ad_closed");
        // The dialog and watermark changes happen only when backRetryPending was set; the flag is
        // cleared so a later dismissal does not repeat them.
        if (screen.backRetryPending) {
            screen.backRetryPending = false;
            // From here on, back is not allowed to leave the screen.
            screen.allowBack = false;
            LogoFlipAnimator animatorHelper = screen.animatorHelper;
            // Disabled first so the flip helper stops reacting before its animator is torn down.
            animatorHelper.enabled = false;
            Animator animator = animatorHelper.animator;
            if (animator != null) {
                // Listeners are removed before end, because end would otherwise call their
                // onAnimationEnd and could restart or change the flip.
                animator.removeAllListeners();
                animatorHelper.animator.removeAllUpdateListeners();
                animatorHelper.animator.end();
                // Nulled so the helper does not touch an ended animator later.
                animatorHelper.animator = null;
            }
            // The second logo is forced to show, then applied through updateVisibility.
            animatorHelper.showSecondLogo = true;
            animatorHelper.updateVisibility();
            screen.removeWatermarkView.setVisibility(View.GONE);
            // A new dialog each time, which replaces any earlier loadingDialog reference.
            screen.loadingDialog = new Dialog(screen, android.R.style.Theme_Material_Dialog_Alert);
            // The no-title feature must be requested before setContentView.
            screen.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            screen.loadingDialog.setContentView(R.layout.layout_dialog_remove_watermark);
            if (screen.loadingDialog.getWindow() != null) {
                screen.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Neither back nor an outside tap closes it; only the OK button does.
            screen.loadingDialog.setCancelable(false);
            screen.loadingDialog.setCanceledOnTouchOutside(false);
            Button btnCancelDialog = (Button) screen.loadingDialog.findViewById(R.id.btnOk);
            // The OK button's label is replaced with the yay string.
            btnCancelDialog.setText(screen.getResources().getString(R.string.yay));
            btnCancelDialog.setOnClickListener(new DismissWatermarkDialogClick(screen));
            // Showing a dialog on a finishing activity fails, so it is skipped then.
            if (!screen.isFinishing()) {
                if (screen.loadingDialog.getWindow() != null) {
                    // FLAG_NOT_FOCUSABLE is set while showing so the dialog does not
                    // take focus and reset the system UI, then the activity's UI flags are copied
                    // and the flag is cleared so the button can be tapped.
                    screen.loadingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                screen.loadingDialog.show();
                // Copies the activity's system UI flags onto the dialog's decor view, so the
                // dialog keeps the same bar state.
                screen.loadingDialog.getWindow().getDecorView().setSystemUiVisibility(screen.getWindow().getDecorView().getSystemUiVisibility());
                screen.loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
    }
}
