/*
 * Lists the videos saved in the app's output folder as a two-column grid of thumbnails, or shows a
 * placeholder text when there are none. At startup it checks the video read permission for the
 * platform version. If the permission is missing it asks with request code 852, and the answer
 * arrives in onRequestPermissionsResult. Both paths end in loadVideos, which queries MediaStore,
 * rebuilds videoList and calls refreshContent to attach a fresh adapter and request one native ad.
 * The back button uses a press-and-release touch handler with a 200 ms guard instead of a click
 * listener.
 */
package pito.slideshow.videomaker.activites;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.NativeAdLoader;
import app.callbacks.MyCreationAdLoader;
import app.callbacks.TouchAnimationListener;

import com.bumptech.glide.Glide;

import app.reflect2.BannerAdHelper;

import java.util.ArrayList;

import app.media2.MediaItem;

import permission.PermissionUtils;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.comman.MainApplication;
import pito.slideshow.videomaker.comman.SaveFileHelper;

public class MyCreation extends AppCompatActivity implements View.OnTouchListener {

    public RecyclerView recyclerView;
    public TextView emptyView;
    public MyCreationAdapter adapter;
    /**
     * Starts empty so the adapter count is 0 before the first query; loadVideos replaces the list
     * object rather than clearing it.
     */
    public ArrayList<MediaItem> videoList = new ArrayList<>();
    /**
     * Bounds of the pressed view in its parent's coordinates, taken on ACTION_DOWN and tested on
     * ACTION_UP.
     */
    public Rect touchRect;
    public PopupMenu popupMenu;
    public ImageView backButton;
    /**
     * Elapsed-realtime of the last ACTION_UP; onTouch drops touches that come within 200 ms of it.
     */
    public long lastClickTime = 0;

    @Override
    public void onBackPressed() {
        MyCreation.this.finish();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));


        emptyView = findViewById(R.id.txtNoPhoto);
        backButton = findViewById(R.id.imgBack);
        recyclerView = findViewById(R.id.myCreation_recyecler_view);

        // Runtime permissions exist only from API 23; below that the install-time grant is enough
        // and the query runs at once.
        if (Build.VERSION.SDK_INT >= 23) {
            // API 33 and later check READ_MEDIA_VIDEO directly; older versions defer to
            // PermissionUtils.hasMediaPermission.
            if (!(Build.VERSION.SDK_INT >= 33 ? MainApplication.appContext.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED : PermissionUtils.hasMediaPermission())) {
                if (Build.VERSION.SDK_INT >= 33) {
                    // The code 852 must match the check in onRequestPermissionsResult, or the
                    // answer is ignored and nothing loads.
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_MEDIA_VIDEO
                    }, 852);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 852);
                }
            } else {
                loadVideos();
            }
        } else {
            loadVideos();
        }
        // Only the back button gets this handler, and onTouch acts only when the view is
        // backButton.
        backButton.setOnTouchListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Counted as denied unless the first result equals PERMISSION_GRANTED, whose value is 0; a
        // null or empty result array also counts as denied.
        boolean granted = true;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults == null) {
            grantResults = new int[0];
        }
        if (grantResults.length <= 0 || grantResults[0] != 0) {
            granted = false;
        }
        // Results for any other request code go only to super.
        if (requestCode != 852) {
            return;
        }
        if (!granted) {
            // On denial loadVideos is not called, and the PermissionUtils dialog is shown instead.
            PermissionUtils.showPermissionDialog(this).show();
        } else {
            loadVideos();
        }
    }

    /**
     * Needs emptyView and recyclerView bound first, so it only runs after onCreate's lookups. Each
     * call builds a new adapter and starts a new ad request.
     */
    public void refreshContent() {
        if (videoList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new MyCreationAdapter();
            recyclerView.setHasFixedSize(true);
            // Two columns, so for example 5 videos fill 3 rows with the last row half filled.
            recyclerView.setLayoutManager(new GridLayoutManager(MyCreation.this, 2));
            recyclerView.setAdapter(adapter);
            ViewGroup nativeAdPlaceholder = (ViewGroup) findViewById(R.id.frmAdsMain);
            ViewGroup nativeAdPlaceholderBig = (ViewGroup) findViewById(R.id.native_banner_ad_containerBig);
            TextView loadingAds = (TextView) findViewById(R.id.loadingAds);
            nativeAdPlaceholder.setVisibility(View.VISIBLE);
            String AD_UNIT_ID;
            // A non-empty remote value wins; otherwise the fixed literal below is used.
            String mynativeAdsId = BannerAdHelper.getRemoteString("nativeAdsIdDashboard");
            if (mynativeAdsId.length() > 0) {
                AD_UNIT_ID = mynativeAdsId;
            } else {
                AD_UNIT_ID = "YOUR_DASHBOARD_NATIVE_AD_UNIT_ID";
            }
            // The big container and the loading label are handed to the ad callback. The outer
            // frame was made visible above so the label can show while the ad loads.
            NativeAdLoader.getInstance().loadNativeAd(MyCreation.this,AD_UNIT_ID, new MyCreationAdLoader(MyCreation.this, nativeAdPlaceholderBig, loadingAds));


        } else {
            // With an empty list no adapter is set and no ad is requested.
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Ignore touches that follow a release too quickly.
        if (SystemClock.elapsedRealtime() - lastClickTime < 200) {
            // Returning false leaves the event unconsumed, so a press in the guard window starts
            // no animation and leaves touchRect unchanged.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Shrinks the button while it is held; setFillAfter keeps the shrunken state until
                // the release animation replaces it.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.small);
                animation.setFillAfter(true);
                v.startAnimation(animation);
                // Example: a button laid out at left 10, top 20, right 110, bottom 120 stores
                // exactly that rectangle.
                touchRect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                break;
            case MotionEvent.ACTION_UP:
                // Set before the bounds test, so even a release outside the button starts the 200
                // ms guard.
                lastClickTime = SystemClock.elapsedRealtime();
                Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.big);
                animation2.setInterpolator(new BounceInterpolator());
                animation2.setFillAfter(true);
                v.startAnimation(animation2);
                animation2.setAnimationListener(new TouchAnimationListener(v));
                // getX and getY are relative to the view, so adding getLeft and getTop moves them
                // into touchRect's coordinates. With the rectangle above, a release at x 50, y 30
                // maps to (60, 50) and triggers the action. A release at x 150 maps to (160, 50),
                // counts as a drag-off and is skipped.
                if (touchRect != null && touchRect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {

                    if (v == backButton) {
                        onBackPressed();
                    }

                }

                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Called from onCreate and from the permission callback, so the query runs on the main thread.
     */
    public void loadVideos() {
        // The adapter reads the activity's videoList field, so it sees this new list.
        videoList = new ArrayList<>();

        Uri collection;
        // From Android Q the primary external volume is queried by name; older versions use the
        // legacy external URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        String[] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.SIZE};

        String selection;
        String[] selectionArgs;
        // On Q and later the folder display name must match SaveFileHelper.FOLDER as a whole,
        // since the pattern has no wildcards. Before Q the file path in DATA only has to contain
        // the folder name somewhere, which is why % is added on both sides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " Like ?";
            selectionArgs = new String[]{SaveFileHelper.FOLDER};
        } else {
            selection = MediaStore.Video.Media.DATA + " Like ?";
            selectionArgs = new String[]{"%" + SaveFileHelper.FOLDER + "%"};
        }

        // Sort order for query
        String sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " DESC";

        // try-with-resources closes the cursor after the loop, also when a column lookup throws.
        try (Cursor cursor = getApplicationContext().getContentResolver().query(
                collection,
                projection,
                selection,
                selectionArgs,
                sortOrder
        )) {
            // A null cursor leaves the list empty, and refreshContent then shows emptyView.
            if (cursor != null) {
                // Cache column indices.
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                while (cursor.moveToNext()) {
                    // Get values of columns for a given video.
                    long id = cursor.getLong(idColumn);
                    String name = cursor.getString(nameColumn);
                    int size = cursor.getInt(sizeColumn);
                    // Built on EXTERNAL_CONTENT_URI with the row id, whichever collection was
                    // queried.
                    Uri contentUri = ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);

                    // Only the content URI is kept for each video.
                    videoList.add(new MediaItem(contentUri));
                }
            }

            // Runs for both a null and a non-null cursor, so the view always matches the fresh
            // list.
            refreshContent();
        }

    }

    /**
     * Has no data of its own and reads the activity's videoList, so its count follows whatever
     * list loadVideos last assigned.
     */
    public final class MyCreationAdapter extends RecyclerView.Adapter {
        public final MyCreation owner = MyCreation.this;

        @Override
        public int getItemCount() {
            return videoList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_item_video, parent, false);
            return new MyCreationViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            MyCreationViewHolder holder = (MyCreationViewHolder) viewHolder;
            // Glide decodes a frame from the content URI and center-crops it into the thumbnail
            // view.
            Glide.with(MyCreation.this)
                    .load(videoList.get(position).uri)
                    .centerCrop().into(holder.thumbnail);
            // Reset on every bind, because holders are reused for other positions.
            holder.selectorFrame.setVisibility(View.GONE);

            // Both listeners capture the position at bind time and act on that index into
            // videoList.
            holder.moreButton.setOnClickListener(new MyCreationMenuClickListener(this, holder, position));
            holder.cardView.setOnClickListener(new MyCreationItemClickListener(this, position));
        }

        /**
         * Holds the four views of one grid cell, looked up once per inflated item rather than on
         * every bind.
         */
        public final class MyCreationViewHolder extends RecyclerView.ViewHolder {
            public final CardView cardView;
            public final ImageView thumbnail;
            public final ImageView moreButton;
            public final FrameLayout selectorFrame;


            public MyCreationViewHolder(View view) {
                super(view);
                cardView = view.findViewById(R.id.cardView_myCreationView);
                thumbnail = view.findViewById(R.id.video_preview);
                moreButton = view.findViewById(R.id.img_more_option);
                selectorFrame = view.findViewById(R.id.frmSelector);
            }
        }
    }
}
