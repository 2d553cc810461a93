/*
 * Relays the full-screen events of an app-open ad to the wrapped AppOpenManager. It keeps the
 * static isShowingAd flag and the manager's appOpenAd field in step with what is on screen. A show
 * sets the flag and drops the held ad, and a click is logged against the manager's current
 * activity.
 */
package ads;

import android.app.Activity;

import pito.slideshow.videomaker.helper.ads.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.reflect2.AdEventLogger;

public final class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager manager) {
        appOpenManager = manager;
    }

    /**
     * isShowingAd is static, so this reset is shared by all AppOpenManager instances. Dismissal clears
     * the held ad and loads the next one.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {

        appOpenManager.appOpenAd = null;
        appOpenManager.getClass();
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        appOpenManager.getClass();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        appOpenManager.getClass();
        AppOpenManager.isShowingAd = true;
        // The ad reference is cleared as soon as it shows, so the manager holds no ad until
        // dismissal calls loadAd again.
        appOpenManager.appOpenAd = null;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AppOpenManager manager = appOpenManager;
        Activity activity = manager.currentActivity;
        // With no current activity the click is not logged, because logAdClick is given that
        // activity.
        if (activity != null) {
            manager.getClass();
            AdEventLogger.logAdClick(activity, null);
            manager.getClass();
        }
    }

}
