package ads;

import android.app.Activity;

import com.ads.control.admob.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.reflect2.GalleryItemFactory;

public final class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenCallback(AppOpenManager manager) {
        appOpenManager = manager;
    }

    /**
     * import_ is static, so this reset is shared by all AppOpenManager instances. Dismissal clears
     * the held ad and passes true to try_.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {

        appOpenManager.do_ = null;
        appOpenManager.getClass();
        AppOpenManager.import_ = false;
        appOpenManager.try_(true);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        appOpenManager.getClass();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        appOpenManager.getClass();
        // Set while an ad is on screen and cleared again on dismissal.
        AppOpenManager.import_ = true;
        appOpenManager.goto_ = null;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AppOpenManager manager = appOpenManager;
        // Clicks are logged only while an activity is held.
        Activity activity = manager.break_;
        if (activity != null) {
            manager.getClass();
            GalleryItemFactory.logAdClick(activity, null);
            manager.getClass();
        }
    }

}
