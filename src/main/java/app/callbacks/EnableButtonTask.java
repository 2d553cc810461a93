/*
 * Runnable that SaveFileCallbackImpl posts to the cancel button once the output target is set; it
 * starts the processing helper's task and then enables cancelling.
 */
package app.callbacks;

import pito.slideshow.videomaker.activites.SlideShowProcessingDialogActivity;

public final class EnableButtonTask implements Runnable {
    public final SlideShowProcessingDialogActivity activity;
    public EnableButtonTask(SlideShowProcessingDialogActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void run() {
        activity.processingHelper.startTask();
        // Enabled only after startTask has been called, so a cancel tap always follows the task's
        // start.
        activity.cancelButton.setEnabled(true);
    }
}
