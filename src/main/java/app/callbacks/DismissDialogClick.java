/*
 * Click listener that only dismisses the image selection screen's dialog, leaving the activity
 * open, unlike ImageSelectBackClick, which also finishes it.
 */
package app.callbacks;

import android.view.View;

import pito.slideshow.videomaker.activites.ImageSelectionActivity;

public final class DismissDialogClick implements View.OnClickListener {
    public final ImageSelectionActivity activity;

    public DismissDialogClick(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }
}
