/*
 * Runnable that moves the speed seek bar to match playbackSpeed and sets its label.
 */
package app.callbacks;

import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class SpeedProgressUpdater implements Runnable {
    public final SlideShowScreen screen;

    public SpeedProgressUpdater(SlideShowScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Maps speed into 0 to 1,000,000 across scaleRange; with x 0.5, y 2 and speed 1.25, that
        // gives 1e6 / 1.5 × 0.75 = 500000.
        screen.speedSeekBar.setProgress(Math.round(1000000.0F / (screen.scaleRange.y - screen.scaleRange.x) * (screen.playbackSpeed - screen.scaleRange.x)));
        // Two decimals plus x, for example 1.25x, formatted with the default locale.
        screen.speedSeekBar.getLeftSeekBar().valueLabel = String.format("%.02f", Float.valueOf(screen.playbackSpeed)) + "x";
    }
}
