/*
 * Finishes and publishes a rendered slideshow video as a Runnable. Unless the animation view is
 * still in STATE_CREATED, it drains the activity's encoder until it stops running, then stops and
 * releases the muxer so the output file is complete. On API 29 and newer it copies the file at
 * outputPath into the content URI outputUri, deletes the file, and waits on a MediaStoreTask run
 * through the save helper's executor. On older versions it hands the file to MediaScanClient
 * instead. All inputs are read from activity fields, so those must be set before the task runs.
 */
package app.callbacks;

import android.content.ContentResolver;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import media.MediaStoreTask;
import utils.MediaScanClient;
import pito.slideshow.videomaker.activites.SlideShowProcessingDialogActivity;
import pito.slideshow.videomaker.slideShowView.animationView.AnimationView;

public final class SaveVideoTask implements Runnable
{
    private final SlideShowProcessingDialogActivity activity;

    public SaveVideoTask(SlideShowProcessingDialogActivity context)
    {
        activity = context;
    }

    @Override
    public final void run()
    {
        var activity = this.activity;
        // In STATE_CREATED the encoder and muxer steps are skipped, and only the copy and publish
        // steps below run.
        if (activity.animationView.state != AnimationView.STATE_CREATED)
        {
            try
            {
                var encoder = activity.encoder;
                // The loop ends when running turns false or encodeFrame throws; either way the
                // muxer is still closed below.
                while (encoder.running)
                    encoder.encodeFrame();
            }
            catch (Exception ignored)
            {

            }
            var encoder = activity.encoder;
            if (encoder.muxer != null)
            {
                try
                {
                    // stop comes before release, and nulling the field makes the check above skip
                    // this block on any later run.
                    encoder.muxer.stop();
                    encoder.muxer.release();
                    encoder.muxer = null;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        if (Build.VERSION.SDK_INT >= 29)
        {
            try
            {
                var inputStream = new FileInputStream(new File(activity.outputPath));
                var saveUri = activity.outputUri;

                // Copies in 1 KB chunks until read returns 0 or -1. The finally block closes the
                // input and deletes the file at outputPath even when writing fails.
                try (OutputStream os = activity.getContentResolver().openOutputStream(saveUri))
                {
                    byte[] data = new byte[1024];
                    int read;
                    while ((read = inputStream.read(data)) > 0)
                    {
                        os.write(data, 0, read);
                    }
                } finally
                {
                    inputStream.close();
                    new File(activity.outputPath).delete();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        var saveFileHelper = this.activity.saveFileHelper;
        ContentResolver contentResolver = activity.getContentResolver();
        if (Build.VERSION.SDK_INT >= 29)
            try
            {
                // Waited for, so the activity's destroy cannot shut the executor down first.
                saveFileHelper.executor.submit(new MediaStoreTask(18, saveFileHelper, contentResolver)).get();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        // Below API 29 the file stays at outputPath and is registered through MediaScanClient.
        if (Build.VERSION.SDK_INT < 29)
            new MediaScanClient(activity, new File(activity.outputPath));
    }
}
