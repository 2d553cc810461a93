/*
 * Lists audio and video files from MediaStore so the user can pick one, with local music and the
 * video list under two radio buttons. onCreate builds the views, starts ad loading and checks read
 * permission, then runs LoadSongsTask, which queries both collections off the main thread into
 * localSongs and historySongs before onPostExecute copies the local list into displayedSongs and
 * builds the adapter. Radio changes pass either list through showSongList, which stops adapter
 * playback, replaces displayedSongs and rebuilds the adapter through refreshSongList. Lifecycle
 * methods pause, restart and stop the adapter's MediaPlayer, and clicks either go back or open a
 * promoted app.
 */
package pito.slideshow.videomaker.activites;

import app.adapter.SongListAdapter;
import app.reflect2.BannerAdHelper;
import app.ads.NativeAdManager;
import app.callbacks.SongListAdLoadCallback;
import app.callbacks.SongListSelectionListener;
import app.callbacks.SongListTouchListener;

import dialog.LoadingDialog;

import app.media2.SongItem;

import permission.PermissionUtils;

import query.AudioQuery;
import query.VideoQuery;

import utils.AppUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.comman.MainApplication;

public class SongListActivity extends AppCompatActivity implements View.OnClickListener {
    public LoadingDialog loadingDialog;
    public final String tag = getClass().getSimpleName();
    public RecyclerView songList;
    public ShimmerFrameLayout shimmerLayout;
    public FrameLayout adsContainer;
    public FrameLayout nativeBannerAdContainer;
    public ImageView backButton;
    public TextView noDataView;
    public TextView adsVideoButton;
    /**
     * Static, so it is shared by every instance of this activity; onCreate starts a load only
     * while it is still null.
     */
    public static InterstitialAd interstitialAd;

    public RadioGroup musicGroup;
    /**
     * Filled by LoadSongsTask from the audio query; the task replaces the list object rather than
     * adding to it.
     */
    public ArrayList localSongs = new ArrayList();
    /**
     * Filled by LoadSongsTask from the video query and shown when the history radio button is
     * checked.
     */
    public ArrayList historySongs = new ArrayList();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ShimmerFrameLayout adsShimmerLayout;

    public SongListActivity() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        setScreenOptions();

        // Created before any LoadSongsTask runs, because onPreExecute shows it and onPostExecute
        // dismisses it.
        loadingDialog = new LoadingDialog(
                this, getResources().getString(R.string.Fetching_Audios), R.style.Custom
        );
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
        // Must run before the listener calls below, since the view fields stay null until init
        // assigns them.
        init();

        adsContainer.setVisibility(View.VISIBLE);
        // A remote value of length zero falls back to the fixed unit id on the next line.
        String adUnitId = BannerAdHelper.getRemoteString("Native_music");
        if (adUnitId.length() <= 0) {
            adUnitId = "YOUR_NATIVE_MUSIC_AD_UNIT_ID";
        }
        NativeAdManager.getInstance().loadNativeAd(this, adUnitId, R.layout.ad_unified_language, new SongListSelectionListener(this));

        backButton.setOnClickListener(this);
        shimmerLayout.setOnClickListener(this);
        adsVideoButton.setOnClickListener(this);
        songList.setOnTouchListener(new SongListTouchListener(this));

        // Below Android M read permission is granted at install time, so songs load at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 33 and up the audio media permission is checked directly; older versions go
            // through PermissionUtils.
            boolean hasPermission = Build.VERSION.SDK_INT >= 33
                    ? MainApplication.appContext.checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
                    : PermissionUtils.hasMediaPermission();
            if (!hasPermission) {
                if (Build.VERSION.SDK_INT >= 33) {
                    // Both audio and video are requested because the task reads both collections;
                    // returning here leaves loading to onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO}, 852);
                    return;
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 852);
                    return;
                }
            }
            new LoadSongsTask().execute(new Void[0]);
            return;
        }
        new LoadSongsTask().execute(new Void[0]);
    }

    private void setScreenOptions() {
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the status and navigation bar colors
        // below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary)); // Set status bar color
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark)); // Set navigation bar color

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    public final void init() {
        musicGroup = findViewById(R.id.rgMusicGroup);
        adsContainer = findViewById(R.id.frm_ads);
        adsShimmerLayout = findViewById(R.id.txtAds);
        nativeBannerAdContainer = findViewById(R.id.native_banner_ad_containerBig);
        shimmerLayout = findViewById(R.id.shimmer_view_container);
        adsVideoButton = findViewById(R.id.btnAds_video_to_mp3);
        CardView cardView = findViewById(R.id.okCardView);
        songList = findViewById(R.id.recyclerView);
        backButton = findViewById(R.id.ib_search_back);
        LottieAnimationView lottieAnimationView = findViewById(R.id.adsAnimationView);

        noDataView = findViewById(R.id.noData);

        // An empty or null list for the chosen tab shows the no-data text and hides the
        // RecyclerView without touching the current adapter.
        musicGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rbLocalMusic) {
                    if (localSongs != null && localSongs.size() > 0) {
                        showSongList(SongListActivity.this, localSongs);
                    } else {
                        songList.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                } else if (checkedId == R.id.rbHistoryMusic) {
                    if (historySongs != null && historySongs.size() > 0) {
                        showSongList(SongListActivity.this, historySongs);
                    } else {
                        songList.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Stops the current adapter's playback with stopPlayback(-1) before the list is swapped, then
     * rebuilds the adapter from a new copy of the given songs.
     */
    public static void showSongList(SongListActivity activity, ArrayList songs) {
        activity.noDataView.setVisibility(View.GONE);
        if (activity.songAdapter != null && activity.songAdapter.player != null) {
            activity.songAdapter.stopPlayback(-1);
        }
        activity.displayedSongs.clear();
        activity.displayedSongs = new ArrayList();
        activity.displayedSongs.addAll(songs);
        activity.refreshSongList();
    }

    public ArrayList displayedSongs = new ArrayList();
    public SongListAdapter songAdapter;


    /**
     * Every call makes a new LinearLayoutManager and a new SongListAdapter over displayedSongs; an
     * empty or null list instead logs "songlist_no_sound" and shows the no-data text, e.g. a
     * device with zero qualifying audio files.
     */
    public final void refreshSongList() {
        if (!(displayedSongs != null && displayedSongs.size() > 0)) {
            AppUtils.logAnalyticsEvent(null, "songlist_no_sound");
            songList.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            return;
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        songList.setLayoutManager(layoutManager);
        songAdapter = new SongListAdapter(this, displayedSongs);
        songList.setAdapter(songAdapter);
        songList.setVisibility(View.VISIBLE);
        // The host is attached after the adapter is set on the RecyclerView, so play and OK clicks
        // go through HostCallback.
        songAdapter.host = new HostCallback(this);

    }

    /** The adapter's host: play and OK clicks reach this activity through it. */
    public static final class HostCallback implements SongListAdapter.SongListHost {
        public final SongListActivity owner;

        public HostCallback(SongListActivity owner) {
            this.owner = owner;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class LoadSongsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the dialog stays until onPostExecute; the isFinishing check keeps
            // it from being shown on a closing activity.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            if (!isFinishing()) loadingDialog.show();
        }

        @Override  // android.os.AsyncTask
        public final Void doInBackground(Void... voids) {
            Uri mediaStoreContentUri;

            // From API 29 the URI comes from the "external" volume name; older versions use the
            // fixed external content URI.
            if (Build.VERSION.SDK_INT >= 29)
                mediaStoreContentUri = MediaStore.Audio.Media.getContentUri("external");
            else mediaStoreContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            Cursor cursor = null;
            try {
                // Only music rows with a non-empty title and a duration of at least 5000 ms,
                // sorted by title_key; a 4200 ms clip is left out. A SecurityException leaves the
                // cursor null, which gives an empty list.
                cursor = getContentResolver().query(mediaStoreContentUri, AudioQuery.PROJECTION, "is_music=1 AND title != '' AND duration>=5000", null, "title_key");
            } catch (SecurityException ignored) {
            }
            ArrayList audioSongs = new ArrayList();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // The _id column is read twice, once as an int and once as a long, for the two
                    // SongItem id arguments.
                    audioSongs.add(new SongItem(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("title")), cursor.getLong(cursor.getColumnIndexOrThrow("duration")), cursor.getString(cursor.getColumnIndex("_data")), cursor.getLong(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("_display_name")), cursor.getString(cursor.getColumnIndex("mime_type"))));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            // Assigned on the worker thread; onPostExecute reads it on the main thread after
            // doInBackground has returned.
            localSongs = audioSongs;

            if (Build.VERSION.SDK_INT >= 29)
                mediaStoreContentUri = MediaStore.Video.Media.getContentUri("external");
            else mediaStoreContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            Cursor videoCursor = null;
            try {
                // The video query uses the same title and 5000 ms duration filters but no is_music
                // check, and sorts by title.
                videoCursor = getContentResolver().query(mediaStoreContentUri, VideoQuery.PROJECTION, "title != '' AND duration>=5000", null, "title");
            } catch (SecurityException ignored) {
            }
            ArrayList videoSongs = new ArrayList();
            if (videoCursor != null && videoCursor.moveToFirst()) {
                do {
                    videoSongs.add(new SongItem(videoCursor.getInt(videoCursor.getColumnIndex("_id")), videoCursor.getString(videoCursor.getColumnIndex("title")), videoCursor.getLong(videoCursor.getColumnIndexOrThrow("duration")), videoCursor.getString(videoCursor.getColumnIndex("_data")), videoCursor.getLong(videoCursor.getColumnIndex("_id")), videoCursor.getString(videoCursor.getColumnIndex("_display_name")), videoCursor.getString(videoCursor.getColumnIndex("mime_type"))));
                } while (videoCursor.moveToNext());
            }
            if (videoCursor != null) {
                videoCursor.close();
            }
            historySongs = videoSongs;
            return null;
        }

        @Override  // android.os.AsyncTask
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            AppUtils.dismissDialogSafely(loadingDialog);
            // Appends to displayedSongs, so the local music list is what shows first whichever
            // radio button is checked.
            displayedSongs.addAll(localSongs);
            refreshSongList();
        }
    }

    @Override
    public final void onPause() {
        // The shimmer stops before super.onPause, and the player pauses only if it is currently
        // playing.
        ShimmerFrameLayout shimmer = shimmerLayout;
        shimmer.stopShimmer();
        super.onPause();
        if (songAdapter != null) {
            MediaPlayer mediaPlayer = songAdapter.player;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                songAdapter.player.pause();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops playback and dismisses a showing loading dialog so neither outlives the destroyed
        // activity.
        if (songAdapter != null && songAdapter.player != null) {
            songAdapter.stopPlayback(-1);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onBackPressed() {
        // Uses the same back transition as the back button in onClick.
        finish();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null result array becomes empty, so the length check below fails and the permission
        // dialog is shown.
        if (grantResults == null) {
            grantResults = new int[0];
        }
        if (requestCode == 852) {
            // Only the first result decides, which on API 33 and up is READ_MEDIA_AUDIO since it
            // is requested first; 0 equals PERMISSION_GRANTED.
            if (!(grantResults.length > 0 && grantResults[0] == 0)) {
                PermissionUtils.showPermissionDialog(this).show();
            } else {
                new LoadSongsTask().execute(new Void[0]);
            }
        }
    }


    @Override  // android.app.Activity
    public final void onResume() {
        MediaPlayer mediaPlayer;
        SongListAdapter songListAdapter = songAdapter;
        // Starts the adapter's player whenever one exists, whether or not onPause had paused it;
        // on first resume the adapter is still null.
        if (!(songListAdapter == null || (mediaPlayer = songListAdapter.player) == null)) {
            mediaPlayer.start();
        }
        super.onResume();
        shimmerLayout.startShimmer();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_search_back) {
            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
        } else if (id == R.id.btnAds_video_to_mp3 || id == R.id.shimmer_view_container) {

            try {
                String packageName = AppUtils.promoPackageName;
                boolean installed;
                // getPackageInfo throws when the package is not installed, which sets installed to
                // false and sends the user to the Play Store.
                try {
                    PackageManager packageManager = this.getPackageManager();
                    installed = true;
                    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                } catch (Exception e) {
                    installed = false;
                }
                if (installed) {
                    try {
                        // If the launch intent cannot be started, ActivityNotFoundException also
                        // falls back to the Play Store.
                        startActivity(this.getPackageManager().getLaunchIntentForPackage(AppUtils.promoPackageName));
                    } catch (ActivityNotFoundException e) {
                        AppUtils.openPlayStore(this, AppUtils.promoPackageName);
                    }

                } else {
                    AppUtils.openPlayStore(this, AppUtils.promoPackageName);
                }
            } catch (Exception e) {
                // Any other failure in this branch is printed and the click has no further effect.
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the unit id from remote config, falling back to the fixed id when it is empty, and
     * hands the result to SongListAdLoadCallback.
     */
    private void loadInterstitialAd() {
        String adUnitId = BannerAdHelper.getRemoteString("Inter_music");
        if (adUnitId.length() <= 0) {
            adUnitId = "YOUR_INTER_MUSIC_AD_UNIT_ID";
        }

        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new SongListAdLoadCallback(this));
    }
}
