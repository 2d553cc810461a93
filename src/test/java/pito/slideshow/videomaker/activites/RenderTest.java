/*
 * End-to-end render tests. Two solid 64x112 bitmaps and an AnimationModel are handed through
 * static fields to SlideShowProcessingDialogActivity, which renders them and then starts
 * FinalVideoScreen with the URI of the saved video. JavaCV's FFmpeg grabber opens each result to
 * check its size, audio channels, frame count and the pixels of the watermark corner. The main
 * looper is pumped in small steps with short real sleeps, so both the background render and its
 * main-thread callbacks make progress.
 */
package pito.slideshow.videomaker.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Frame;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.time.Duration;

import app.gallery.GalleryItemFactory;
import app.media2.AnimationModel;
import app.slideshow.transition.ViewUtils;
import pito.slideshow.videomaker.R;

/** Renders slideshows through the processing screen into real MP4 files (JavaCV, one SDK config). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * The output size is set to 64x112 for every test, the same as the input bitmaps.
     */
    @Before
    public void smallOutput() {
        ViewUtils.shortSidePx = 64;
        ViewUtils.longSidePx = 112;
    }

    @Test
    public void twoPhotosWithSongRenderToMp4InTheAppFolder() throws Exception {
        SlideShowProcessingDialogActivity activity = start(true, true);
        Intent result = waitForResult(activity);
        assertEquals(FinalVideoScreen.class.getName(), result.getComponent().getClassName());
        // The result carries the MediaStore URI of the saved video, and the rating flag is set.
        Uri uri = result.getParcelableExtra("file_path_uri");
        assertTrue(result.getBooleanExtra("ratepop", false));

        // The row's relative path and an IS_PENDING of 0 show that the video was copied into the
        // app folder and published.
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.Video.Media.RELATIVE_PATH, MediaStore.Video.Media.IS_PENDING}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Movies/Pito Slideshow Maker", c.getString(0));
            assertEquals(0, c.getInt(1));
        }
        assertFalse(new File(activity.outputPath).exists()); // the temp file is gone after the copy
        // getPath turns the URI into a file path that the grabber can open.
        FFmpegFrameGrabber video = open(GalleryItemFactory.getPath(activity, uri));
        assertEquals(64, video.getImageWidth());
        assertEquals(112, video.getImageHeight());
        assertEquals(2, video.getAudioChannels());
        int frames = 0;
        while (video.grabImage() != null) frames++;
        // The number of grabbed images must equal the animation's total frame count.
        assertEquals(activity.animationView.getTotalFrames(), frames);
        video.release();
    }

    @Test
    public void cancelRemovesThePartialVideo() throws Exception {
        SlideShowProcessingDialogActivity activity = start(false, true);
        // Waits up to 4000 steps for the third frame, so cancel comes in the middle of the render.
        for (int i = 0; i < 4000 && activity.frameCounter < 3; i++) idle();
        activity.findViewById(R.id.cancel).performClick();
        // Extra steps let the cancel clean-up run.
        for (int i = 0; i < 100; i++) idle();

        assertTrue(activity.isFinishing());
        assertFalse(new File(activity.outputPath).exists());
        // A deleted row may give either a null cursor or an empty one, and both are accepted.
        try (Cursor c = resolver.query(activity.outputUri, null, null, null, null)) {
            assertTrue(c == null || c.getCount() == 0);
        }
        // After a cancel, no next screen is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutMusicNoAudioTrackAndTheWatermarkFlagChangesFrames() throws Exception {
        // Two renders without music: the first with the watermark flag set, the second without it.
        FFmpegFrameGrabber marked = open(GalleryItemFactory.getPath(RuntimeEnvironment.getApplication(),
                waitForResult(start(false, true)).getParcelableExtra("file_path_uri")));
        FFmpegFrameGrabber plain = open(GalleryItemFactory.getPath(RuntimeEnvironment.getApplication(),
                waitForResult(start(false, false)).getParcelableExtra("file_path_uri")));
        // Without a song, the video has no audio stream.
        assertEquals(0, marked.getAudioChannels());
        // the watermark sits in the top left corner of every frame
        for (int i = 0; i < 15; i++) plain.grabImage(); // the watermark joins after the first layout pass
        for (int i = 0; i < 15; i++) marked.grabImage();
        assertNotEquals(corner(marked.grabImage()), corner(plain.grabImage()));
        marked.release();
        plain.release();
    }

    private SlideShowProcessingDialogActivity start(boolean music, boolean watermark) throws Exception {
        AnimationModel model = new AnimationModel();
        if (music) {
            model.audioType = 1;
            model.audioUri = Uri.fromFile(song());
            // The shadow retriever cannot read the file, so a duration of 1000 ms is registered
            // for this data source.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), model.audioUri),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        }
        SlideShowProcessingDialogActivity.bitmaps = new Bitmap[]{photo(Color.RED), photo(Color.BLUE)};
        SlideShowProcessingDialogActivity.model = model;
        // The watermark argument is passed in allowBack.
        SlideShowProcessingDialogActivity.allowBack = watermark;
        return Robolectric.buildActivity(SlideShowProcessingDialogActivity.class).setup().get();
    }

    /**
     * Tries up to 20000 steps of 16 ms of looper time plus 2 ms of real sleep. It returns null if
     * nothing was started.
     */
    private static Intent waitForResult(SlideShowProcessingDialogActivity activity) throws Exception {
        Intent next = null;
        for (int i = 0; i < 20000 && next == null; i++) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        Thread.sleep(2);
    }

    private static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 112, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** One second of a tone, written as an AAC song. */
    private static File song() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.m4a");
        // An image size of 0x0 with 2 audio channels makes the recorder write audio only.
        FFmpegFrameRecorder recorder = new FFmpegFrameRecorder(file.getPath(), 0, 0, 2);
        recorder.setFormat("mp4");
        recorder.setAudioCodec(avcodec.AV_CODEC_ID_AAC);
        recorder.setSampleRate(44100);
        recorder.start();
        // 44100 frames × 2 channels is one second of interleaved stereo. A sine of amplitude 8000
        // stays well inside the 16-bit range.
        short[] samples = new short[44100 * 2];
        for (int i = 0; i < samples.length; i++) samples[i] = (short) (8000 * Math.sin(i / 20.0));
        recorder.recordSamples(44100, 2, ShortBuffer.wrap(samples));
        recorder.stop();
        recorder.release();
        return file;
    }

    private static FFmpegFrameGrabber open(String path) throws Exception {
        FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(path);
        // start() opens the file and reads its stream info, which the size and channel getters
        // need.
        grabber.start();
        return grabber;
    }

    /** The first pixels (BGR bytes) of the fifth row of a decoded frame, where the watermark is drawn. */
    private static String corner(Frame frame) {
        // An offset of imageStride × 4 is the start of row index 4. Twelve bytes cover four BGR
        // pixels. Dividing each byte by 32 gives a level from 0 to 7, so small codec differences
        // leave the string unchanged.
        ByteBuffer buffer = (ByteBuffer) frame.image[0];
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 12; i++) s.append((buffer.get(frame.imageStride * 4 + i) & 0xff) / 32).append(',');
        return s.toString();
    }
}
