package interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callback of ActivityHelper's interstitial: once it is gone (or fails to show) it is
 * dropped, resume ads are allowed again and the next one is loaded.
 */
public final class InterstitialCallback extends FullScreenContentCallback {
    public final Activity activity;

    public InterstitialCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared first: initialize loads nothing while this field is set, and an interstitial
        // shows only once.
        ActivityHelper.interstitialAd = null;
        ActivityHelper.restore(activity);
        ActivityHelper.initialize(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show is handled like a dismissal: the flag is cleared and a new ad loads.
        onAdDismissedFullScreenContent();
    }
}
