/*
 * Click listener that closes the dashboard's back-press dialog if one is held; the null check
 * covers taps after DashboardDismissListener cleared the reference.
 */
package app.callbacks;

import android.view.View;

import pito.slideshow.videomaker.activites.NewDashboard;

public final class DashboardDialogCloseListener implements View.OnClickListener {
    public final NewDashboard dashboard;

    public DashboardDialogCloseListener(NewDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        if (dashboard.backPressDialog != null) {
            dashboard.backPressDialog.dismiss();
        }
    }
}
