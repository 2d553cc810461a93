/*
 * Runnable that shows the processing screen's ad only while the helper reports a running task.
 */
package app.callbacks;

import pito.slideshow.videomaker.activites.SlideShowProcessingDialogActivity;

public final class ProcessingTask implements Runnable {
    public final SlideShowProcessingDialogActivity activity;

    public ProcessingTask(SlideShowProcessingDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.processingHelper.isTaskRunning()) {
            try {
                // Any exception thrown while showing is swallowed, so a failed ad never reaches
                // the caller of run.
                activity.adHelper.show();
            } catch (Exception ignored) {
            }
        }

    }
}
