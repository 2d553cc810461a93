/*
 * Load callback for the song list interstitial. It logs success or failure to analytics and writes
 * the outcome to the static SongListActivity.interstitialAd: the ad on success, null on failure.
 */
package app.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.ActionCallback;
import utils.AppUtils;
import pito.slideshow.videomaker.activites.SongListActivity;

public final class SongListAdLoadCallback extends InterstitialAdLoadCallback
{
    public final SongListActivity activity;

    public SongListAdLoadCallback(SongListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError)
    {
        loadAdError.toString();
        AppUtils.logAnalyticsEvent(null, "music_inter_ad_load_failed");
        super.onAdFailedToLoad(loadAdError);
        SongListActivity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd)
    {
        AppUtils.logAnalyticsEvent(null, "music_inter_ad_load_success");
        super.onAdLoaded(interstitialAd);
        SongListActivity.interstitialAd = interstitialAd;
        // Each loaded ad gets a paid-event listener built from code 15, this callback and the ad
        // itself.
        interstitialAd.setOnPaidEventListener(new ActionCallback(15, this, interstitialAd));
    }
}
