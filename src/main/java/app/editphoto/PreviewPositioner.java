package app.editphoto;

import views.ViewUtils;

import pito.slideshow.videomaker.activites.EditPhotoActivity;

/**
 * Records the preview's on-screen rectangle and, if a ready listener is set, copies frame and
 * preview geometry into the activity before starting its thread.
 */
public final class PreviewPositioner implements Runnable {
    public final BaseEditFragment fragment;

    public PreviewPositioner(BaseEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.previewRect = ViewUtils.getLocationRect(fragment.previewHolder);

        BaseEditFragment.ReadyListener listener = fragment.readyListener;
        if (listener != null) {
            // The listener must be an EditPhotoActivity.ReadyCallback or this cast throws.
            EditPhotoActivity.ReadyCallback callback = (EditPhotoActivity.ReadyCallback) listener;

            EditPhotoActivity activity = callback.activity;
            activity.frameLeft = activity.frameRect.left;
            activity.previewLeft = callback.fragment.previewRect.left;
            activity.frameTop = activity.frameRect.top;
            activity.previewTop = callback.fragment.previewRect.top;

            activity.frameWidth = activity.frameRect.width();
            activity.previewWidth = callback.fragment.previewRect.width();
            activity.frameHeight = activity.frameRect.height();
            activity.previewHeight = callback.fragment.previewRect.height();

            callback.thread.start();
        }
    }
}
