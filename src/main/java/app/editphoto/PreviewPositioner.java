/*
 * A Runnable posted after layout that stores the preview frame's screen bounds in the fragment's
 * previewRect. If a readyListener is set, it must be an EditPhotoActivity.ReadyCallback. The
 * activity's containerRect values go into its fragmentRect fields, and the callback fragment's
 * previewRect goes into its containerRect fields. The callback's thread starts only once all eight
 * fields are filled.
 */
package app.editphoto;

import app.slideshow.transition.ViewUtils;

import pito.slideshow.videomaker.activites.EditPhotoActivity;

public final class PreviewPositioner implements Runnable {
    public final BaseEditFragment fragment;

    public PreviewPositioner(BaseEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.previewRect = ViewUtils.getScreenBounds(fragment.previewHolder);

        BaseEditFragment.ReadyListener listener = fragment.readyListener;
        if (listener != null) {
            EditPhotoActivity.ReadyCallback callback = (EditPhotoActivity.ReadyCallback) listener;

            EditPhotoActivity activity = callback.activity;
            activity.fragmentRectLeft = activity.containerRect.left;
            // Reads callback.fragment's previewRect, which must already be set; when that is this
            // same fragment, it was assigned just above.
            activity.containerRectLeft = callback.fragment.previewRect.left;
            activity.fragmentRectTop = activity.containerRect.top;
            activity.containerRectTop = callback.fragment.previewRect.top;

            activity.fragmentRectWidth = activity.containerRect.width();
            activity.containerRectWidth = callback.fragment.previewRect.width();
            activity.fragmentRectHeight = activity.containerRect.height();
            activity.containerRectHeight = callback.fragment.previewRect.height();

            // A Thread can start only once, so running this again with the same callback would
            // throw IllegalThreadStateException.
            callback.thread.start();
        }
    }
}
