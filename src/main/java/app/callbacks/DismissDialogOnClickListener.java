/*
 * Closes the final video screen's review dialog on click, doing nothing when the dialog is absent
 * or already hidden; RateAppClickListener ends with the same check.
 */
package app.callbacks;

import android.view.View;

import pito.slideshow.videomaker.activites.FinalVideoScreen;

public final class DismissDialogOnClickListener implements View.OnClickListener {
    public final FinalVideoScreen screen;

    public DismissDialogOnClickListener(FinalVideoScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (screen.reviewDialog != null && screen.reviewDialog.isShowing()) {
            screen.reviewDialog.dismiss();
        }
    }
}
