/*
 * Lets the user pick the photos of a slideshow from the device gallery. onCreate clears the shared
 * selection in GalleryItemFactory, wires the views, starts a native ad load and loads albums once
 * image permission is held or granted. loadAlbums queries MediaStore on one background thread and
 * posts the album grid back to the main thread. The bottom strip and the count read
 * GalleryItemFactory.selectedItems, which other screens also change, so onResume refreshes both.
 * Next waits on a background thread until ArrangePhotos reports every item ready, then opens the
 * arrange screen on the main thread.
 */
package pito.slideshow.videomaker.activites;

import android.Manifest;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.NativeAdLoader;
import app.adapter.ImageFolderAdapter;
import app.adapter.ImageGridAdapter;
import app.adapter.ImageListAdapter;
import app.callbacks.ActivityMessageHandler;
import app.callbacks.AlbumItemClickListener;
import app.callbacks.DismissDialogClick;
import app.callbacks.ImageSelectAdLoader;
import app.callbacks.ImageSelectBackClick;
import app.callbacks.OpenArrangePhotosTask;
import app.gallery.GalleryItemFactory;
import app.reflect2.BannerAdHelper;
import dialog.LoadingDialog;
import permission.PermissionUtils;
import pito.slideshow.videomaker.R;
import utils.AppUtils;

/**
 * Chooses the photos of a new slideshow: albums first, then the photos of one album; the chosen
 * ones gather in the strip at the bottom until Next opens ArrangePhotos.
 */
public class ImageSelectionActivity extends AppCompatActivity implements ImageListAdapter.ImageListCallback {
    /**
     * Id of the album entry that holds every photo; loadAlbums passes it where a MediaStore bucket
     * id goes for the other albums.
     */
    public static final String ALL_PHOTOS_ID = "all_photos_pito_video_maker";
    /**
     * Both static fields point to the same main-looper Handler, replaced in each onCreate, so the
     * most recently created screen gets their messages.
     */
    public static Handler mainHandler;
    public static Handler handler;

    /**
     * A single thread, so album loads run one after another and never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ArrayList<HashMap<String, String>> albumItems = new ArrayList<>();
    public ArrayList imageList = new ArrayList();
    public GridView imageGrid;
    public View albumList;
    public TextView albumNameText;
    public TextView selectedCountText;
    public RecyclerView recyclerView;
    public ImageGridAdapter adapter;
    public LoadingDialog loadingDialog;
    public ImageListAdapter selectedAdapter;
    public RecyclerView selectedRecyclerView;
    public Dialog dialog;

    public boolean firstContainerActive = true;
    public ViewGroup firstAdContainer;
    public View firstAdPlaceholder;
    public ViewGroup secondAdContainer;
    public View secondAdPlaceholder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);
        // A new slideshow starts here with an empty selection; any message finishes this screen.
        GalleryItemFactory.selectedItems.clear();
        mainHandler = handler = new Handler(Looper.getMainLooper(), new ActivityMessageHandler(this, 0));
        loadingDialog = new LoadingDialog(this, getString(R.string.Loading_Images), R.style.Custom);

        imageGrid = findViewById(R.id.gridAlbums);
        albumList = findViewById(R.id.albumList);
        albumNameText = findViewById(R.id.txtAlbumName);
        selectedCountText = findViewById(R.id.txtSelectedCount);
        recyclerView = findViewById(R.id.rvImages);
        selectedRecyclerView = findViewById(R.id.rvSelected);
        firstAdContainer = findViewById(R.id.firstAdContainer);
        firstAdPlaceholder = findViewById(R.id.firstAdPlaceholder);
        secondAdContainer = findViewById(R.id.secondAdContainer);
        secondAdPlaceholder = findViewById(R.id.secondAdPlaceholder);

        // Photos of an opened album show three per row, while the chosen ones scroll sideways in
        // the strip below.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        selectedAdapter = new ImageListAdapter(this, this);
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedRecyclerView.setAdapter(selectedAdapter);
        imageGrid.setOnItemClickListener(new AlbumItemClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btnNext).setOnClickListener(v -> onNextClick());

        // Confirmation that back shows when no album is open; its Yes and No buttons are handled
        // by the two click classes.
        dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.setContentView(R.layout.dialog_leave_selection);
        dialog.findViewById(R.id.btnYes).setOnClickListener(new ImageSelectBackClick(this));
        dialog.findViewById(R.id.btnNo).setOnClickListener(new DismissDialogClick(this));
        updateSelectedCount();

        String adId = BannerAdHelper.getRemoteString("Native_PhotoSelect");
        // An empty remote id falls back to the fixed id written in this call.
        NativeAdLoader.getInstance().loadNativeAd(this, adId.length() <= 0 ? "ca-app-pub-0000000000000000/0000000000" : adId, new ImageSelectAdLoader(this));

        if (PermissionUtils.hasImagePermission()) {
            loadAlbums();
        } else {
            // From API 33, photos need READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE; 852 is
            // the request code matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE}, 852);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Photos removed on the arrange screen leave the strip too.
        selectedAdapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 852) {
            // Only the first result is checked, since one permission is requested; 0 is
            // PERMISSION_GRANTED. On denial no albums load and the permission dialog is shown.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                loadAlbums();
            } else {
                PermissionUtils.showPermissionDialog(this).show();
            }
        }
    }

    /** Groups the device's photos by album, newest first, behind an "All photos" entry. */
    public void loadAlbums() {
        executor.execute(() -> {
            ArrayList<HashMap<String, String>> albums = new ArrayList<>();
            LinkedHashMap<String, HashMap<String, String>> byBucket = new LinkedHashMap<>();
            int total = 0;
            String newest = null;
            String[] projection = {"_data", "bucket_id", "bucket_display_name"};
            // Sorting by date_added DESC makes the first row the newest photo overall, and each
            // bucket's first row its newest photo, which becomes its cover.
            try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_added DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    String bucketId = cursor.getString(1);
                    // Rows without a file path or bucket id are skipped and left out of every
                    // count.
                    if (path == null || bucketId == null) {
                        continue;
                    }
                    HashMap<String, String> album = byBucket.get(bucketId);
                    // The LinkedHashMap keeps buckets in the order of their newest photo, so
                    // albums with recent photos come first.
                    if (album == null) {
                        album = GalleryItemFactory.create(bucketId, cursor.getString(2), path, null, null, "0");
                        byBucket.put(bucketId, album);
                    }
                    // Counts live as strings in the album map, starting at "0", so each row parses
                    // and rewrites its bucket's count.
                    album.put("count", String.valueOf(Integer.parseInt(album.get("count")) + 1));
                    if (newest == null) {
                        newest = path;
                    }
                    total++;
                }
            } catch (Exception e) {
                // A failing query still shows the albums built from rows read before the failure.
                e.printStackTrace();
            }
            // Example: three photos, the newest in bucket B and two older in A, give All photos
            // (3, covered by B's photo), then B (1), then A (2). With no photos the grid gets an
            // empty list and no All photos entry.
            if (total > 0) {
                albums.add(GalleryItemFactory.create(ALL_PHOTOS_ID, getString(R.string.all_photos), newest, null, null, String.valueOf(total)));
                albums.addAll(byBucket.values());
            }
            // albumItems is replaced and the adapter set on the main thread, since views may only
            // be touched there.
            mainHandler.post(() -> {
                albumItems = albums;
                imageGrid.setAdapter(new ImageFolderAdapter(this, albumItems));
            });
        });
    }

    public void updateSelectedCount() {
        selectedCountText.setText(getString(R.string.photos_selected, GalleryItemFactory.selectedItems.size()));
    }

    /** Next: at least one photo, and every photo decoded, before the photos are arranged. */
    public void onNextClick() {
        if (GalleryItemFactory.selectedItems.isEmpty()) {
            Toast.makeText(this, R.string.select_at_least_one, Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        // The wait runs on its own thread, polling every 50 ms, so the UI thread stays free while
        // the loading dialog shows.
        new Thread(() -> {
            while (!ArrangePhotos.DialogWaitThread.allItemsReady()) {
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait without opening the arrange screen.
                    return;
                }
            }
            mainHandler.post(() -> {
                AppUtils.dismissDialogSafely(loadingDialog);
                new OpenArrangePhotosTask(this).run();
            });
        }).start();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open album and returns to the album grid; only from the grid does
        // it ask before leaving.
        if (albumList.getVisibility() == View.VISIBLE) {
            albumList.setVisibility(View.GONE);
            imageGrid.setVisibility(View.VISIBLE);
            albumNameText.setText(R.string.select_album);
        } else if (!isFinishing()) {
            dialog.show();
        }
    }
}
