package app.callbacks;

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
}
