/*
 * Exits the app from the dashboard: it closes the back-press dialog, finishes the activity, then
 * kills the process.
 */
package app.callbacks;

import android.os.Process;
import android.view.View;

import pito.slideshow.videomaker.activites.NewDashboard;

public final class ExitAppClickListener implements View.OnClickListener {
    public final NewDashboard dashboard;

    public ExitAppClickListener(NewDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        if (dashboard.backPressDialog != null) {
            dashboard.backPressDialog.dismiss();
        }
        dashboard.finish();
        // finish runs first; System.exit is a second way to end the VM if the process survives the
        // kill.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
