/*
 * Click handler that closes the slideshow screen's exit dialog when it exists, then calls the
 * screen's onResume directly so its resume-time work runs again.
 */
package app.callbacks;

import android.view.View;

import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class DialogDismissListener implements View.OnClickListener
{
    private final SlideShowScreen screen;

    public DialogDismissListener(SlideShowScreen activity)
    {
        this.screen = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if (this.screen.exitDialog != null)
            this.screen.exitDialog.dismiss();
        this.screen.onResume();
    }
}
