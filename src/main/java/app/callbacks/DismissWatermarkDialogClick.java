/*
 * Click listener for the OK button of the dialog that RemoveWatermarkAdCallback builds after a
 * rewarded ad closes; it dismisses the screen's loadingDialog.
 */
package app.callbacks;

import android.view.View;

import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class DismissWatermarkDialogClick implements View.OnClickListener {
    public final SlideShowScreen screen;

    public DismissWatermarkDialogClick(SlideShowScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        screen.loadingDialog.dismiss();
    }
}
