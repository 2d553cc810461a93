/*
 * Click handler with the same effect as DialogDismissListener: it dismisses the slideshow screen's
 * exit dialog if it exists, then calls the screen's onResume directly.
 */
package app.callbacks;

import android.view.View;

import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class ResumeClickListener implements View.OnClickListener
{
    private final SlideShowScreen screen;

    public ResumeClickListener(SlideShowScreen activity)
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
