/*
 * Clears the dashboard's back-press dialog reference when that dialog is dismissed, so the click
 * listeners' null checks see that no dialog is open and the closed dialog is not kept.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import pito.slideshow.videomaker.activites.NewDashboard;

public final class DashboardDismissListener implements DialogInterface.OnDismissListener {
    public final NewDashboard dashboard;

    public DashboardDismissListener(NewDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    @SuppressLint({"SyntheticAccessor"})
    public final void onDismiss(DialogInterface dialogInterface) {
        dashboard.backPressDialog = null;
    }
}
