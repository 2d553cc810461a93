/*
 * Dismiss listener that nulls the dashboard's ratioDialog, so a null field means no ratio dialog
 * is held or open.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import pito.slideshow.videomaker.activites.NewDashboard;

public final class RatioDialogDismissListener implements DialogInterface.OnDismissListener {
    public final NewDashboard dashboard;

    public RatioDialogDismissListener(NewDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @SuppressLint("SyntheticAccessor")
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Without this, the dismissed dialog would stay referenced.
        dashboard.ratioDialog = null;
    }
}
