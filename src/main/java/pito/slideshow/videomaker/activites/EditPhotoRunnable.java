package pito.slideshow.videomaker.activites;

import android.graphics.Bitmap;

/**
 * Refreshes the preview from resultBitmap and marks the activity loaded.
 */
public final class EditPhotoRunnable implements Runnable {
    public final EditPhotoActivity.EditPhotoActivityOwner owner;

    public EditPhotoRunnable(EditPhotoActivity.EditPhotoActivityOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        EditPhotoActivity.EditPhotoActivityOwner owner2 = owner;
        EditPhotoActivity activity = owner2.activity;
        Bitmap refreshBitmap = EditPhotoActivity.resultBitmap;
        activity.refreshPreview();
        owner2.activity.isLoaded = true;
    }
}
