/*
 * Drives the result screen and the My Creations list under Robolectric, starting from a MediaStore
 * row made by the app's own insert, write and publish tasks. savedVideo builds that row. open
 * starts a FinalVideoScreen on it, with or without the finished-render flag. tap sends a press and
 * release after moving the main looper past the screen's click guard. The result screen keeps its
 * video view in a static field, so the tests read playback state through the class and check that
 * the field is cleared once a screen is destroyed.
 */
package pito.slideshow.videomaker.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.time.Duration;

import app.tasks.MultiTaskRunnable;
import media.MediaStoreTask;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.comman.SaveFileHelper;

/** The result screen and My Creations over a video saved through the app's MediaStore path. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
    /**
     * Robolectric's application; the helpers below use its content resolver and the shadow of its
     * package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test. The cache is reached by reflection on a private static field name, so
     * this step depends on FileProvider still having a field called sCache.
     */
    @Before
    public void forgetFileProviderRoots() {
        // FileProvider caches its roots statically; each test has another external storage folder
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void resultScreenPlaysTogglesAndShares() throws Exception {
        // The render flag is false here, so no rate dialog opens; the second test shows that a
        // false flag leaves reviewDialog null.
        FinalVideoScreen screen = open(savedVideo(), false);
        // Playback starts by itself once setup has run the create, start and resume steps.
        assertTrue(FinalVideoScreen.videoView.isPlaying());
        screen.playPauseButton.performClick();
        assertFalse(FinalVideoScreen.videoView.isPlaying());
        // onPause and onResume are called directly on the activity, not through its controller.
        screen.onPause();
        screen.onResume(); // leaving the app and coming back keeps it paused
        assertFalse(FinalVideoScreen.videoView.isPlaying());
        // Tapping the video is a second path to resume playback, alongside the play/pause button.
        FinalVideoScreen.videoView.performClick();
        assertTrue(FinalVideoScreen.videoView.isPlaying());
        // Full screen hides the share card, and a second click brings it back.
        screen.fullScreenButton.performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.cardViewShareOption).getVisibility());
        screen.fullScreenButton.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cardViewShareOption).getVisibility());

        // A package with this name is installed in the shadow package manager, so the share path
        // finds its target. The next button's target is not installed, which is why that tap shows
        // a dialog instead.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        // A real touch pair is dispatched instead of performClick, so the press passes through the
        // screen's timed click guard.
        tap(screen.whatsappButton);
        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        // The stream shared is a URI under the app's own content authority, not the MediaStore URI
        // the screen was opened with.
        assertEquals("pito.slideshow.videomaker", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        // With the target package not installed, no activity starts and a dialog's message names
        // the missing app.
        tap(screen.instagramButton);
        assertNull(shadowOf(screen).getNextStartedActivity());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.msg);
        assertTrue(message.getText().toString().startsWith("Instagram"));

        tap(screen.moreButton);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());

        // A second screen is built from the same intent and destroyed at once. Because the view
        // lives in a static field, destroying this second instance clears the field that the first
        // one also used.
        Robolectric.buildActivity(FinalVideoScreen.class, screen.getIntent()).setup().destroy();
        assertNull(FinalVideoScreen.videoView); // a closed result screen keeps no view
    }

    /**
     * The finished-video count carries over from one activity instance to the next within the
     * test. Six finished opens give counts 1 to 6, and the dialog appears only at counts 1 and 5,
     * hence "Y---Y-".
     */
    @Test
    public void rateDialogOnTheFirstAndEveryFifthFinishedVideo() throws Exception {
        Uri video = savedVideo();
        assertNull(open(video, false).reviewDialog); // a saved creation counts no video
        StringBuilder shown = new StringBuilder();
        // Each open with the flag true counts one finished video.
        for (int n = 1; n <= 6; n++) shown.append(open(video, true).reviewDialog != null ? 'Y' : '-');
        assertEquals("Y---Y-", shown.toString());
    }

    @Test
    public void myCreationsListsTheSavedVideoOpensAndSharesIt() throws Exception {
        // The permission is granted so the list query runs. The first screen is built before any
        // video exists, so it shows the empty view.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        MyCreation empty = Robolectric.buildActivity(MyCreation.class).setup().get();
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());

        Uri video = savedVideo();
        MyCreation creations = Robolectric.buildActivity(MyCreation.class).setup().get();
        RecyclerView list = creations.recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes it create view holders. Without this,
        // findViewHolderForAdapterPosition has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        card.findViewById(R.id.cardView_myCreationView).performClick();
        Intent opened = shadowOf(creations).getNextStartedActivity();
        assertEquals(FinalVideoScreen.class.getName(), opened.getComponent().getClassName());
        // Only the row ids are compared, so the check holds whatever URI form the list builds
        // around the id.
        assertEquals(ContentUris.parseId(video), ContentUris.parseId(opened.getParcelableExtra("file_path_uri")));
        // The default here is true, so the assertion passes only if the list puts false
        // explicitly.
        assertFalse(opened.getBooleanExtra("ratepop", true));

        card.findViewById(R.id.img_more_option).performClick();
        // The share item is triggered by its menu id on the popup that the more-option click
        // stored in popupMenu.
        creations.popupMenu.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(creations).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("pito.slideshow.videomaker", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    /** A video saved the way the processing screen saves one: insert, write, publish. */
    private Uri savedVideo() throws Exception {
        // The helper carries the resultLiveData through which the insert step hands back the new
        // row.
        SaveFileHelper helper = new SaveFileHelper(app.getContentResolver());
        new MultiTaskRunnable(18, helper, "clip.mp4").run();
        // Idling the main looper lets any value posted to the main thread land before
        // resultLiveData is read.
        shadowOf(Looper.getMainLooper()).idle();
        Uri uri = helper.resultLiveData.getValue().uri;
        // Try-with-resources closes the stream before the publish task runs on the same row.
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        new MediaStoreTask(18, helper, app.getContentResolver()).run();
        // Android names the bucket after the row's last folder, Robolectric's fake MediaStore after the first
        ContentValues bucket = new ContentValues();
        // Setting the bucket to the app's folder name makes the row look the way a device would
        // file it.
        bucket.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, SaveFileHelper.FOLDER);
        app.getContentResolver().update(uri, bucket, null, null);
        return uri;
    }

    private FinalVideoScreen open(Uri video, boolean finishedRender) {
        // The finishedRender flag travels as the "ratepop" extra, the same key the My Creations
        // test checks.
        Intent intent = new Intent(app, FinalVideoScreen.class).putExtra("file_path_uri", video).putExtra("ratepop", finishedRender);
        return Robolectric.buildActivity(FinalVideoScreen.class, intent).setup().get();
    }

    /** A press and release inside the view, after the screen's 200 ms guard. */
    private static void tap(View view) {
        // Moving the clock on by 300 ms puts any earlier tap outside the 200 ms guard window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and the point (1,1), which lies inside the view, so the
        // view treats them as a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
