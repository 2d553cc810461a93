/*
 * Runs when rendering ends. It detaches the video listener, stops the animation view, marks the
 * activity as finished, logs an analytics event, opens FinalVideoScreen with the output URI, and
 * finishes the processing activity. If an interstitial ad is loaded, it is then prepared and
 * shown.
 */
package app.callbacks;

import android.content.Intent;

import interstitial.ActivityHelper;
import interstitial.InterstitialCallback;
import utils.AppUtils;
import pito.slideshow.videomaker.activites.FinalVideoScreen;
import pito.slideshow.videomaker.activites.SlideShowProcessingDialogActivity;

public final class ShowFinalVideoTask implements Runnable
{
    private final SlideShowProcessingDialogActivity activity;

    public ShowFinalVideoTask(SlideShowProcessingDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        var activity = this.activity;
        activity.animationView.setVideoListener(null);
        activity.animationView.stop();
        activity.finishedRendering = true;
        AppUtils.logAnalyticsEvent(null, "complete_video_slideshow");

        var intent = new Intent(activity, FinalVideoScreen.class);
        intent.putExtra("file_path_uri", activity.outputUri);
        intent.putExtra("ratepop", true);
        activity.startActivity(intent);
        activity.finish();
        // InterstitialCallback is attached before show so it receives the ad's dismiss and failure
        // events.
        if (ActivityHelper.interstitialAd != null)
        {
            ActivityHelper.prepareInterstitial(activity);
            ActivityHelper.interstitialAd.setFullScreenContentCallback(new InterstitialCallback(activity));
            ActivityHelper.interstitialAd.show(activity);
        }
    }
}
