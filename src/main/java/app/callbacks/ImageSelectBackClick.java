/*
 * Confirm-exit click for the image selection screen: it closes the dialog, finishes the activity
 * and plays the back animation.
 */
package app.callbacks;

import android.view.View;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.ImageSelectionActivity;

public final class ImageSelectBackClick implements View.OnClickListener {
    public final ImageSelectionActivity activity;

    public ImageSelectBackClick(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Dismissed before finish, so the dialog window is not left attached to a destroyed
        // activity.
        activity.dialog.dismiss();
        activity.finish();
        // Called right after finish, so these animations apply to this exit.
        activity.overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
