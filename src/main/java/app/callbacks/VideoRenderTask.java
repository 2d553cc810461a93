/*
 * Starts video rendering for the processing activity. It draws the animation view onto the frame
 * canvas, starts the encoder with the prepared parameters, and then releases the hold on video
 * updates.
 */
package app.callbacks;

import pito.slideshow.videomaker.activites.SlideShowProcessingDialogActivity;

public final class VideoRenderTask implements Runnable
{
    private final SlideShowProcessingDialogActivity activity;

    public VideoRenderTask(SlideShowProcessingDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        var activity = this.activity;
        activity.animationView.draw(activity.frameCanvas);
        try
        {
            activity.encoder.start(activity.encodeParams);
        }
        catch (Exception ignored)
        {
            // A start failure is reported through onRenderError, but the hold on video updates is
            // still released below.
            activity.onRenderError();
        }
        activity.animationView.setVideoUpdateHeld(false);
    }
}
