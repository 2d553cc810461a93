/*
 * Handles the full-screen events of an app-open ad for the com.ads.control AppOpenManager. When
 * the ad closes or fails to show, it clears the manager's do_ field, resets the static import_
 * flag and calls try_(false). It also dismisses the throw_ dialog if that dialog is still showing.
 * A show sets import_ and clears do_, and clicks are logged with the break_ activity.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;

import com.ads.control.admob.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.reflect2.AdEventLogger;

public final class AppOpenDialogCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenDialogCallback(AppOpenManager manager) {
        appOpenManager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The reset runs before the dialog is touched, so the manager's state is restored even if
        // dismissing the dialog throws.
        appOpenManager.do_ = null;
        AppOpenManager.import_ = false;
        appOpenManager.try_(false);
        Dialog loadingDialog = appOpenManager.throw_;
        // The dialog is dismissed only while it is showing. Any exception from dismiss is printed
        // and swallowed, so the callback still returns normally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                appOpenManager.throw_.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        adError.getMessage();
        appOpenManager.getClass();
        Activity activity = appOpenManager.break_;
        // On failure the dialog is closed only while break_ is non-null and not destroyed. The
        // state reset below runs in every case.
        if (activity != null && !activity.isDestroyed()) {
            Dialog loadingDialog = appOpenManager.throw_;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    appOpenManager.throw_.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        appOpenManager.do_ = null;
        AppOpenManager.import_ = false;
        appOpenManager.try_(false);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        appOpenManager.getClass();

        AppOpenManager.import_ = true;
        appOpenManager.do_ = null;
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        AppOpenManager manager = appOpenManager;
        if (manager.break_ != null) {
            manager.getClass();
        }
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AppOpenManager manager = appOpenManager;
        Activity activity = manager.break_;
        // With a null break_ the click is not logged, because logAdClick is given that activity.
        if (activity != null) {
            manager.getClass();
            AdEventLogger.logAdClick(activity, null);
            manager.getClass();
        }
    }

}
