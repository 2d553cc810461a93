/*
 * Dismiss listener that drops SlideShowScreen's reference to its exit dialog however the dialog
 * closes, whether by a button, the back key or a call to dismiss.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import pito.slideshow.videomaker.activites.SlideShowScreen;

/**
 * Clears {@code screen.exitDialog} when the dialog is dismissed.
 */
public final class SlideShowDismissListener implements DialogInterface.OnDismissListener {

    public final SlideShowScreen screen;

    public SlideShowDismissListener(SlideShowScreen screen) {
        this.screen = screen;
    }

    @SuppressLint("SyntheticAccessor")
    @Override
    public final void onDismiss(DialogInterface dialog) {
        screen.exitDialog = null;
    }
}
