/*
 * Runnable that measures the activity's preview frame with ViewUtils.getScreenBounds and stores
 * the result in containerRect. Each run measures again and replaces the earlier rectangle.
 */
package app.callbacks;

import app.slideshow.transition.ViewUtils;
import pito.slideshow.videomaker.activites.EditPhotoActivity;

/**
 * Stores the screen bounds of the activity's image container.
 */
public final class PostLayoutRunnable implements Runnable {
    public final EditPhotoActivity activity;

    public PostLayoutRunnable(EditPhotoActivity editPhotoActivity) {
        this.activity = editPhotoActivity;
    }

    @Override
    public final void run() {
        EditPhotoActivity activity = this.activity;
        activity.containerRect = ViewUtils.getScreenBounds(activity.previewFrame);
    }
}
