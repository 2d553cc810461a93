/*
 * Routes clicks for several screens through one listener class: mode chooses the action and host
 * is cast to that screen's type. Mode 2 shows a progress dialog and hands it to a DialogWaitThread
 * whose action opens SlideShowScreen; modes 3 and 4 go back or close the ratio sheet. Any other
 * mode does nothing.
 */
package com.facebook.internal;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.ArrangePhotos;
import pito.slideshow.videomaker.activites.SlideShowScreen;

/**
 * The app's merged click listeners; mode picks the screen and the button.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final Object host;
    public final int mode;

    public ScreenClickListener(Object host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // A host whose type does not match its mode fails here with ClassCastException.
        switch (mode) {
            case 2: {
                // ArrangePhotos done: waits until every photo is ready, then opens the slideshow.
                ArrangePhotos activity = (ArrangePhotos) host;
                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(activity.getString(R.string.Loading_Images));
                // Cancel is off, so back presses and outside taps do not close it while the thread
                // waits.
                progressDialog.setCancelable(false);
                progressDialog.show();
                // An inner-class thread of this activity; the lambda is the action it is given to
                // run after the wait.
                ArrangePhotos.DialogWaitThread thread = activity.new DialogWaitThread(() -> {
                    activity.startActivity(new Intent(activity, SlideShowScreen.class));
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                });
                // Set before start(), so the thread already has the dialog when it begins running.
                thread.progressDialog = progressDialog;
                thread.start();
                break;
            }
            case 3:
                // The language screen's back arrow.
                ((pito.slideshow.videomaker.activites.LanguageActivity) host).onBackPressed();
                break;
            case 4:
                // The dashboard's ratio sheet close button.
                ((pito.slideshow.videomaker.activites.NewDashboard) host).ratioDialog.dismiss();
                break;
        }
    }
}
