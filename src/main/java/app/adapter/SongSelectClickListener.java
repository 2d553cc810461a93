/*
 * Confirms the chosen song by putting the adapter's playingSong into an intent under the "song"
 * key and returning it to SongListActivity's caller. When the static interstitial ad is loaded,
 * the ad is shown first and SongListAdCallback receives the activity and the intent. Otherwise the
 * activity sets RESULT_OK with the intent and finishes at once.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.callbacks.SongListAdCallback;
import app.media2.SongItem;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.SongListActivity;

public final class SongSelectClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;

    public SongSelectClickListener(SongListAdapter adapter, int position)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        SongListAdapter adapter = this.adapter;
        SongListAdapter.SongListHost songListHost = adapter.host;
        if (songListHost == null)
        {
            return;
        }
        // This is the last song tapped to play; it stays null if no song was tapped.
        SongItem playingSong = adapter.playingSong;
        SongListActivity activity = ((SongListActivity.HostCallback) songListHost).owner;
        activity.getClass();
        Intent intent = new Intent();
        intent.putExtra("song", playingSong);
        InterstitialAd interstitialAd = SongListActivity.interstitialAd;
        if (interstitialAd != null)
        {
            interstitialAd.setFullScreenContentCallback(new SongListAdCallback(activity, intent));
            SongListActivity.interstitialAd.show(activity);
        }
        else
        {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
        }
    }
}
