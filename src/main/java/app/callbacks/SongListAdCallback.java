/*
 * Full-screen ad callback for the song list. When the interstitial is dismissed or fails to show,
 * it returns the held intent as RESULT_OK and finishes the activity with a back transition. Each
 * of the three events clears the shared SongListActivity.interstitialAd, so a loaded ad is used
 * only once.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.SongListActivity;

public final class SongListAdCallback extends FullScreenContentCallback
{
    private final SongListActivity activity;
    private final Intent intent;

    public SongListAdCallback(SongListActivity activity, Intent intent)
    {
        super();
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onAdDismissedFullScreenContent()
    {
        SongListActivity.interstitialAd = null;
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError)
    {
        // A failed show ends the same way as a dismissal, so the caller gets its result whether or
        // not the ad appeared.
        SongListActivity.interstitialAd = null;
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    @Override
    public final void onAdShowedFullScreenContent()
    {
        SongListActivity.interstitialAd = null;
    }
}
