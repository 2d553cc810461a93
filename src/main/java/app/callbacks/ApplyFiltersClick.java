package app.callbacks;

import android.view.View;

import pito.slideshow.videomaker.activites.EditPhotoActivity;

/**
 * The editor's done button: the edited bitmap replaces the photo's own, then the screen is left.
 */
public final class ApplyFiltersClick implements View.OnClickListener {

    public final EditPhotoActivity activity;
    public ApplyFiltersClick(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The photo item is the one in the shared selection, so arrange and the slideshow see the
        // edit.
        if (EditPhotoActivity.editedBitmap != null) {
            activity.photoItem.bitmap = EditPhotoActivity.editedBitmap;
        }

        activity.onBackPressed();
    }
}
