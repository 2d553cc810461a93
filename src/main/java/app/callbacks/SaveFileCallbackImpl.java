package app.callbacks;

import android.os.Build;

import pito.slideshow.videomaker.activites.SlideShowProcessingDialogActivity;
import pito.slideshow.videomaker.comman.SaveFileHelper;

/**
 * Save callback holding the processing activity and the output path.
 */
public final class SaveFileCallbackImpl implements SaveFileHelper.SaveCallback {
    public final SlideShowProcessingDialogActivity activity;
    public final String path;

    public SaveFileCallbackImpl(SlideShowProcessingDialogActivity activity, final String path) {
        this.activity = activity;
        this.path = path;

    }

    @Override
    public final void onResult(SaveFileHelper.SaveParams result) {
        // isPending carries the success flag and displayName the row's file path
        if (!result.isPending) {
            activity.onRenderError();
            return;
        }
        activity.outputUri = result.uri;
        // From API 29 the encoder writes a private file that SaveVideoTask copies into the row.
        activity.outputPath = Build.VERSION.SDK_INT >= 29 ? path : result.displayName;
        activity.cancelButton.post(new EnableButtonTask(activity));
    }
}
