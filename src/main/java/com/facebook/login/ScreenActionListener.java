package com.facebook.login;

import android.content.Intent;
import android.view.View;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.ArrangePhotos;
import pito.slideshow.videomaker.activites.ImageSelectionActivity;
import pito.slideshow.videomaker.activites.NewDashboard;

/**
 * The app's merged click listeners; mode picks the screen and the button.
 */
public final class ScreenActionListener implements View.OnClickListener {
    public final Object host;
    public final int mode;

    public ScreenActionListener(Object host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // host must be the activity the mode names. A mismatched pair fails with
        // ClassCastException on the tap.
        switch (mode) {
            case 1: {
                // ArrangePhotos back: returns to choosing the photos.
                ArrangePhotos activity = (ArrangePhotos) host;
                activity.finish();
                // Called right after finish, so the back animations replace the default exit
                // transition.
                activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            }
            case 2: {
                // The dashboard's ratio sheet OK: the chosen ratio is set, photos are chosen next.
                NewDashboard dashboard = (NewDashboard) host;
                // The sheet is dismissed before the next screen starts, so it is not still open
                // when the user comes back.
                dashboard.ratioDialog.dismiss();
                dashboard.startActivity(new Intent(dashboard, ImageSelectionActivity.class));
                dashboard.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            }
            case 3:
                // SlideShowScreen's no-internet dialog: close.
                ((pito.slideshow.videomaker.activites.SlideShowScreen) host).noInternetDialog.dismiss();
                break;
        }
    }
}
