/*
 * Touch listener for the song list that returns false for every event.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import pito.slideshow.videomaker.activites.SongListActivity;

public final class SongListTouchListener implements View.OnTouchListener
{
    private final SongListActivity activity;

    public SongListTouchListener(SongListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        InterstitialAd ad = SongListActivity.interstitialAd;
        // The touch is left unconsumed, so the view's own click and scroll handling still receives
        // it.
        return false;
    }
}
