/*
 * SeekBar listener for the slideshow screen whose three callbacks are all empty, so moving this
 * bar changes nothing on the screen.
 */
package app.callbacks;

import android.widget.SeekBar;

import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SlideShowScreen screen;
    public SpeedSeekListener(SlideShowScreen screen) {
        this.screen = screen;
    }

    /**
     * Progress is ignored here; playbackSpeed is not updated from it.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
