/*
 * Button listener that dismisses the dashboard's back-press dialog and does nothing when no dialog
 * is held, such as after DashboardDismissListener nulls the field.
 */
package app.callbacks;

import android.view.View;

import pito.slideshow.videomaker.activites.NewDashboard;

public final class DashboardDialogDismissListener implements View.OnClickListener {
    public final NewDashboard dashboard;

    public DashboardDialogDismissListener(NewDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        if (dashboard.backPressDialog != null) {
            dashboard.backPressDialog.dismiss();
        }
    }
}
