/*
 * Cancel click for the processing screen that marks the run as cancelled, stops processing and
 * closes the screen.
 */
package app.callbacks;

import android.view.View;

import pito.slideshow.videomaker.activites.SlideShowProcessingDialogActivity;

public final class ProcessingCancelClick implements View.OnClickListener {
    public final SlideShowProcessingDialogActivity activity;
    public ProcessingCancelClick(SlideShowProcessingDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Set before stopProcessing and finish, so anything that checks cancelled during those
        // calls sees the cancel.
        activity.cancelled = true;
        activity.stopProcessing();
        activity.finish();
    }
}
