package app.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import pito.slideshow.videomaker.activites.SplashScreen;

/**
 * App-open ad load callback — stores the loaded ad in {@code SplashScreen.appOpenAd}
 * (or clears it on failure), sets the splash flags and signals the splash handler.
 */
public final class AppOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        System.out.getClass();
        SplashScreen.appOpenAd = appOpenAd;
        // Without a handler, the ad is stored but no message is sent.
        if (SplashScreen.splashHandler != null) {
            SplashScreen.isAppOpenAdDismissed = true;
            SplashScreen.splashHandler.sendEmptyMessage(1001);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.getMessage();
        SplashScreen.appOpenAd = null;
        if (SplashScreen.splashHandler != null) {
            // Only failure sets isSplashLoadPending. Both paths mark the ad dismissed and send
            // message 1001.
            SplashScreen.isSplashLoadPending = true;
            SplashScreen.isAppOpenAdDismissed = true;
            SplashScreen.splashHandler.sendEmptyMessage(1001);
        }
    }
}
