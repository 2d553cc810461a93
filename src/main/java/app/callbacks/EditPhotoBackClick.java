/*
 * Back click for the photo editor: it calls onBackPressed without touching photoItem.bitmap,
 * unlike ApplyFiltersClick, which copies editedBitmap in first.
 */
package app.callbacks;

import android.view.View;

import pito.slideshow.videomaker.activites.EditPhotoActivity;

public final class EditPhotoBackClick implements View.OnClickListener {
    public final EditPhotoActivity activity;

    public EditPhotoBackClick(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
