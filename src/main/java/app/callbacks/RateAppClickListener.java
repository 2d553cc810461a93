/*
 * Sends the user from the review dialog to the app's store page and records that the rating prompt
 * was shown.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pito.slideshow.videomaker.activites.FinalVideoScreen;
import pito.slideshow.videomaker.comman.MainApplication;

public final class RateAppClickListener implements View.OnClickListener {
    public final FinalVideoScreen screen;

    public RateAppClickListener(FinalVideoScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // commit writes the flag synchronously before the store opens, so it is saved even if the
        // user never returns.
        MainApplication.editor.putBoolean("ratepopupshown", true).commit();
        try {
            // With no app to handle the market URI, startActivity throws ActivityNotFoundException
            // and the catch tries the web page; if that fails too, only the stack traces are
            // printed.
            screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")));
        } catch (Exception e) {
            e.printStackTrace();
            // Fall back to the web store page when no market app is installed
            try {
                screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.app")));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // The dialog closes whether or not a store page opened.
        if (screen.reviewDialog != null && screen.reviewDialog.isShowing()) {
            screen.reviewDialog.dismiss();
        }
    }
}
