/*
 * Cancel button of the remove-watermark dialog: when the dialog is showing it logs the cancel
 * event and closes it, otherwise the tap does nothing and no event is logged.
 */
package app.callbacks;

import android.view.View;

import pito.slideshow.videomaker.activites.SlideShowScreen;
import utils.AppUtils;

public final class WatermarkCancelClickListener implements View.OnClickListener {
    public final SlideShowScreen screen;

    public WatermarkCancelClickListener(SlideShowScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (screen.removeWatermarkDialog != null && screen.removeWatermarkDialog.isShowing()) {
            AppUtils.logAnalyticsEvent(null, "remove_watermark_dialog_cancel");
            screen.removeWatermarkDialog.dismiss();
        }
    }
}
