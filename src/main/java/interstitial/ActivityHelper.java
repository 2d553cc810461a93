package interstitial;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.reflect2.BannerAdHelper;
import pito.slideshow.videomaker.helper.ads.AppOpenManager;

/**
 * The app-wide interstitial shown between screens, and the store link of the maker's other apps.
 */
public final class ActivityHelper {
    /** Percent chance that a screen change shows the loaded interstitial (config server's AD_PROBABILITY). */
    public static int adProbability = 100;
    public static InterstitialAd interstitialAd;
    public static boolean isLoading;

    /** Loads the interstitial unless one is loaded or loading. */
    public static void initialize(Activity activity) {
        // Prevents a second load while one is pending or an ad is already held.
        if (interstitialAd != null || isLoading)
            return;
        isLoading = true;
        String adUnitId = BannerAdHelper.getRemoteString("interstitialAdsId");
        InterstitialAd.load(activity, adUnitId.length() > 0 ? adUnitId : "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // isLoading is cleared on both outcomes; otherwise initialize would never load
                // again.
                isLoading = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                isLoading = false;
            }
        });
    }

    /** After a screen change: shows the loaded interstitial (by adProbability), else loads one. */
    public static void showAd(Activity activity) {
        // With no ad held, this call only starts a load, and this screen change shows nothing.
        if (interstitialAd == null) {
            initialize(activity);
            return;
        }
        // Math.random()*100 falls in 0..<100, so 100 always shows and 0 never does. With 30, about
        // 30 in 100 calls show. A skipped ad stays held for the next change.
        if (Math.random() * 100 >= adProbability)
            return;
        // Set before show, so an app-open ad cannot appear over the interstitial.
        // InterstitialCallback clears the flag again.
        prepareInterstitial(activity);
        // The callback is attached before show so dismissal is always seen.
        interstitialAd.setFullScreenContentCallback(new InterstitialCallback(activity));
        interstitialAd.show(activity);
    }

    public static void slideTransition(Activity activity) {
        showAd(activity);
    }

    public static void afterNavigation(Activity activity) {
        showAd(activity);
    }

    public static void onDashboardOpened(Activity activity) {
        showAd(activity);
    }

    /** Before a full-screen ad: no app-open ad may show over it. */
    public static void prepare(Activity activity) {
        AppOpenManager.isShowingAd = true;
    }

    public static void prepareInterstitial(Activity activity) {
        prepare(activity);
    }

    /** After the full-screen ad is gone. */
    public static void restore(Activity activity) {
        AppOpenManager.isShowingAd = false;
    }

    public static void openMoreApps(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Studio")));
        } catch (ActivityNotFoundException e) {
            // Without a store app, the web store page opens instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Sample Studio")));
        }
    }
}
