/*
 * Routes Handler messages to one of three activities, chosen by a mode fixed at construction. Mode
 * 0 closes the image selection screen. Mode 1 resets two dashboard labels when the language
 * message code arrives. Any other mode drives splash navigation from the ad state held in
 * SplashScreen's static fields, and SplashAdLoadCallback posts 1001 after an interstitial load
 * succeeds or fails.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.ImageSelectionActivity;
import pito.slideshow.videomaker.activites.LanguageActivity;
import pito.slideshow.videomaker.activites.NewDashboard;
import pito.slideshow.videomaker.activites.SplashScreen;

public final class ActivityMessageHandler implements Handler.Callback {
    public final int mode;
    public final AppCompatActivity activity;

    /**
     * The activity must be the subclass that the mode expects, or the cast in handleMessage throws
     * ClassCastException.
     */
    public ActivityMessageHandler(AppCompatActivity activity, int type) {
        this.mode = type;
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (mode) {
            case 0:
                ((ImageSelectionActivity) activity).finish();
                break;
            case 1:
                NewDashboard dash = (NewDashboard) activity;
                if (msg.what == LanguageActivity.messageCode) {
                    dash.binding.slideshowLabel.setText(dash.getResources().getText(R.string.create_slideshow));
                    dash.binding.titleText.setText(dash.getResources().getText(R.string.my_creation));
                    break;
                }
                break;
            default:
                SplashScreen screen = (SplashScreen) activity;
                // Message 1001 moves on only when one of three ad-state combinations holds;
                // otherwise it is ignored and navigation waits for a later message.
                if (msg.what == 1001) {
                    if (SplashScreen.isAppOpenAdDismissed && SplashScreen.appOpenAd != null) {
                        screen.navigateNext();
                    } else if (!SplashScreen.isAppOpenAdShown && SplashScreen.appOpenAd == null && SplashScreen.isAppOpenAdDismissed && SplashScreen.isInterstitialShown && SplashScreen.interstitialAd != null) {
                        screen.navigateNext();
                    } else if (SplashScreen.isAdLoading && SplashScreen.isSplashLoadPending) {
                        screen.navigateNext();
                    }
                } else if (msg.what == 1002) {
                    screen.navigateNext();
                }
        }
        // Returning false lets the Handler run its own handleMessage after this callback.
        return false;
    }
}
