/*
 * Dialog button handler that hands control to the splash screen's static ad loader.
 */
package app.callbacks;

import android.content.DialogInterface;

import pito.slideshow.videomaker.activites.SplashScreen;

/**
 * Starts the splash screen's ad loading, then dismisses the dialog.
 */
public final class ExitClickListener implements DialogInterface.OnClickListener {

    public final SplashScreen screen;

    public ExitClickListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // If loadAds throws, dismiss is skipped and the dialog stays open; the exception is only
        // printed.
        try {
            SplashScreen.loadAds(screen);
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
