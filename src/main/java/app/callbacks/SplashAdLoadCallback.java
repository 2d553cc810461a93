/*
 * Reports the splash interstitial's load result to SplashScreen through static fields and a 1001
 * message on splashHandler. ActivityMessageHandler's splash branch reads these to decide whether
 * to navigate.
 */
package app.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

import pito.slideshow.videomaker.activites.SplashScreen;

public final class SplashAdLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // On failure isAdLoading is set true, one of the flags the handler checks before moving
        // on.
        SplashScreen.isAdLoading = true;
        // With no handler set, no message is sent and nothing prompts navigation from here.
        if (SplashScreen.splashHandler != null) {
            SplashScreen.splashHandler.sendEmptyMessage(1001);
        }
        Objects.toString(adError);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded((InterstitialAd) interstitialAd);
        SplashScreen.interstitialAd = (InterstitialAd) interstitialAd;
        // On success the ad and isInterstitialShown are set before the message, so the handler
        // sees them when it runs.
        SplashScreen.isInterstitialShown = true;
        if (SplashScreen.splashHandler != null) {
            SplashScreen.splashHandler.sendEmptyMessage(1001);
        }
    }
}
