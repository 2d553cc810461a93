/*
 * Robolectric tests for SongListActivity. addMedia puts rows in the fake MediaStore and registers
 * each file's duration with ShadowMediaPlayer, so a preview can really play. open() builds the
 * activity with or without the media permissions. waitForList pumps the main looper until the
 * background load has hidden loadingDialog. row() forces a layout so adapter rows exist to read
 * and tap. The tests cover listing, duration text, preview play, progress and stop, the returned
 * SongItem, the empty view, the denied-permission dialog and the video tab.
 */
package pito.slideshow.videomaker.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import app.media2.SongItem;
import pito.slideshow.videomaker.R;

@RunWith(RobolectricTestRunner.class)
public class SongListActivityTest {
    /**
     * One application backs every helper: its content resolver holds the fake MediaStore rows and
     * its shadow grants the permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Puts a row in the fake MediaStore and registers its file with the fake MediaPlayer. */
    private String addMedia(Uri table, String title, long durationMs, String folder, String mime) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("duration", durationMs);
        // Only audio MIME types are marked as music, so a video row gets 0 here.
        values.put("is_music", mime.startsWith("audio") ? 1 : 0);
        values.put("relative_path", folder);
        // The display name takes its extension from the MIME type, e.g. "Beta song" as audio/mpeg
        // becomes "Beta song.mp3".
        values.put("_display_name", title + (mime.startsWith("audio") ? ".mp3" : ".mp4"));
        values.put("mime_type", mime);
        Uri row = app.getContentResolver().insert(table, values);
        // The provider fills _data on insert, and reading it back gives the path that the returned
        // SongItem.data must equal (checked against beta below).
        try (Cursor cursor = app.getContentResolver().query(row, new String[]{"_data"}, null, null, null)) {
            cursor.moveToFirst();
            String path = cursor.getString(0);
            // Without media info for this file URI, ShadowMediaPlayer cannot prepare the file; the
            // duration is given in ms with a preparation delay of 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(new File(path))),
                    new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
            return path;
        }
    }

    private String addSong(String title, long durationMs) {
        // Songs go to the external audio table under the Music/ folder.
        return addMedia(MediaStore.Audio.Media.getContentUri("external"), title, durationMs, "Music/", "audio/mpeg");
    }

    private SongListActivity open(boolean granted) {
        if (granted) {
            // Granting before setup() means both read permissions already hold when the activity
            // is created.
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        }
        SongListActivity activity = Robolectric.buildActivity(SongListActivity.class).setup().get();
        // Only the granted case waits; the denied tests inspect the activity before any list is
        // loaded.
        if (granted) waitForList(activity);
        return activity;
    }

    /** LoadSongsTask queries on a background thread and posts the list to the main looper. */
    private void waitForList(SongListActivity activity) {
        // Runs at most 200 rounds of 10 ms (about 2 s) and stops as soon as loadingDialog is no
        // longer showing.
        for (int i = 0; i < 200 && activity.loadingDialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The real sleep gives the background query thread time to finish and post its result.
            try { Thread.sleep(10); } catch (InterruptedException ignored) { }
        }
        // A final idle runs anything posted after the dialog closed, and also runs when the 200
        // rounds ran out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(SongListActivity activity, int position) {
        RecyclerView list = activity.songList;
        // An explicit 480x800 measure and layout makes the RecyclerView bind holders for the
        // current adapter state; without a bound holder, the next lookup returns null and
        // .itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The position must fall inside the 800 px laid out, or no holder exists for it.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        // The id must name a TextView inside the row, or the cast fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void songsAreListedPreviewedAndTheChosenOneIsReturned() {
        // Three songs go in and two are expected: only the 30 s and 60 s songs pass the length
        // filter.
        addSong("Alpha song", 30000);
        addSong("Jingle", 3000); // shorter than 5 s: not listed
        String beta = addSong("Beta song", 60000);
        SongListActivity activity = open(true); // as SlideShowScreen's "change music" starts it

        assertEquals(2, activity.songList.getAdapter().getItemCount());
        assertEquals("Alpha song", text(row(activity, 0), R.id.txt_song_name));
        View betaRow = row(activity, 1);
        // 60000 ms is shown as hours:minutes:seconds, so one minute reads 00:01:00.
        assertEquals("00:01:00", text(betaRow, R.id.txt_song_duration));

        // The first tap starts the preview of Beta and shows the OK button on that row.
        betaRow.performClick();
        assertTrue(activity.songAdapter.player.isPlaying());
        assertEquals(View.VISIBLE, betaRow.findViewById(R.id.btn_ok).getVisibility());
        // Advancing the looper clock 500 ms lets the scheduled progress updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.songAdapter.playingHolder.progress.progress > 0);
        // After another row is rebound, progress must still grow over the next 500 ms, so binding
        // other rows must not cut the playing row off from its updates.
        activity.songAdapter.notifyItemChanged(0); // another row is bound, as when scrolling
        row(activity, 0);
        int progress = activity.songAdapter.playingHolder.progress.progress;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.songAdapter.playingHolder.progress.progress > progress);

        betaRow.performClick(); // a second tap stops the preview
        // Stopping the preview releases the player, leaving the field null.
        assertNull(activity.songAdapter.player);
        assertEquals(View.GONE, betaRow.findViewById(R.id.btn_ok).getVisibility());

        // A third tap starts the preview again, so the OK button is visible to click.
        betaRow.performClick();
        betaRow.findViewById(R.id.btn_ok).performClick();
        // The idle lets the posted finish and result run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SongItem song = shadowOf(activity).getResultIntent().getParcelableExtra("song"); // what the editor reads
        assertEquals("Beta song", song.title);
        // data is the _data path read back in addMedia.
        assertEquals(beta, song.data);
    }

    @Test
    public void noSongsShowsTheEmptyText() {
        // No rows are inserted, so the empty view shows and the list is hidden.
        SongListActivity activity = open(true);
        assertEquals(View.VISIBLE, activity.noDataView.getVisibility());
        assertEquals(View.GONE, activity.songList.getVisibility());
    }

    @Test
    public void deniedPermissionLoadsNothingAndShowsTheSettingsDialog() {
        addSong("Beta song", 60000);
        SongListActivity activity = open(false);
        // The activity is expected to ask with request code 852.
        assertEquals(852, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The video permission is asked along with the audio one.
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.READ_MEDIA_VIDEO));

        // Both asked permissions are denied; the test expects a dialog and no adapter created.
        activity.onRequestPermissionsResult(852, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(activity.songAdapter);
    }

    @Test
    public void grantedLaterTheVideoTabListsTheDevicesVideos() {
        // (Robolectric's MediaStore keeps one table for all media, so only a video is put in.)
        addMedia(MediaStore.Video.Media.getContentUri("external"), "Holiday clip", 20000, "Movies/", "video/mp4");
        SongListActivity activity = open(false);
        // The shadow grants the permissions before the result is delivered, so any later check
        // sees them held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        activity.onRequestPermissionsResult(852, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitForList(activity);
        // Only a video row exists, so the music tab is empty.
        assertEquals(View.VISIBLE, activity.noDataView.getVisibility()); // no music on the first tab

        // Checking rbHistoryMusic switches the list to the device's videos.
        activity.musicGroup.check(R.id.rbHistoryMusic);
        assertEquals(1, activity.songList.getAdapter().getItemCount());
        View clip = row(activity, 0);
        assertEquals("Holiday clip", text(clip, R.id.txt_song_name));
        // The clip previews like a song because addMedia registered its media info too.
        clip.performClick();
        assertTrue(activity.songAdapter.player.isPlaying());
    }
}
