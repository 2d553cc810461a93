/*
 * Click handler that leaves the slideshow screen for the dashboard. It closes the exit dialog if
 * one is open, launches NewDashboard, finishes the current screen with a back-style transition,
 * and then notifies ActivityHelper that the dashboard was opened.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import interstitial.ActivityHelper;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.NewDashboard;
import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class DashboardClickListener implements View.OnClickListener
{
    private final SlideShowScreen screen;

    public DashboardClickListener(SlideShowScreen activity)
    {
        this.screen = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if (this.screen.exitDialog != null)
            this.screen.exitDialog.dismiss();

        screen.startActivity(new Intent(screen, NewDashboard.class));
        screen.finish();
        // Called right after finish, as the platform expects, so back_in/back_out replace the
        // default exit animation.
        screen.overridePendingTransition(R.anim.back_in, R.anim.back_out);
        ActivityHelper.onDashboardOpened(screen);
    }
}
