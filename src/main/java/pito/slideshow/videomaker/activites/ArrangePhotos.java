/*
 * Screen that shows the selected gallery items in a three-column grid, with an ItemTouchHelper
 * whose callback, a SelectionManager, wraps the same adapter so touch gestures act on its data.
 * onCreate loads a native ad, binds the views and wires the back and done buttons before init
 * builds the grid. DialogWaitThread runs off the UI thread, polling until every selected PhotoItem
 * reports ready, then dismisses its dialog and runs a callback on the UI thread. The system back
 * key is ignored.
 */
package pito.slideshow.videomaker.activites;

import app.adapter.SelectedItemsAdapter;

import ads.NativeAdLoader;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import callbacks.NativeAdCallback;

import com.facebook.internal.ScreenClickListener;

import pito.slideshow.videomaker.R;

import app.selection.PhotoItem;
import app.selection.SelectionManager;
import app.selection.SelectionStore;

import app.reflect2.BannerAdHelper;
import app.gallery.GalleryItemFactory;

public class ArrangePhotos extends AppCompatActivity implements SelectionStore, SelectedItemsAdapter.SelectedItemsListener {
    /**
     * Static flag set to true by onCreate; it is shared by all instances and this class never
     * clears it.
     */
    public static boolean adsLoaded = false;
    public RecyclerView recyclerView;
    public SelectedItemsAdapter photoAdapter;
    public ItemTouchHelper itemTouchHelper;
    public ImageView backButton;
    public ImageView doneButton;
    public TextView noPhotoText;

    /**
     * progressDialog must be set and showing before start(). Otherwise the loop ends at once and
     * the UI-thread step finds no dialog to dismiss, so onFinished never runs.
     */
    public final class DialogWaitThread extends Thread {
        public final Runnable onFinished;
        public ProgressDialog progressDialog;

        public DialogWaitThread(Runnable onFinished) {
            this.onFinished = onFinished;
        }

        /**
         * A null or empty selection counts as ready. Otherwise every element must be a PhotoItem
         * with ready set; any other element type makes the cast throw.
         */
        public static boolean allItemsReady() {
            if (GalleryItemFactory.selectedItems != null && GalleryItemFactory.selectedItems.size() > 0) {
                for (int i = 0; i < GalleryItemFactory.selectedItems.size(); i++) {
                    if (!((PhotoItem) GalleryItemFactory.selectedItems.get(i)).ready) {
                        return false;
                    }
                }
                return true;
            }
            return true;
        }

        @Override
        public final void run() {
            // Polls every 50 ms and stops once all items are ready, or early when the dialog has
            // been closed elsewhere. Exceptions from sleep are swallowed, so an interrupt does not
            // end the wait.
            while (!allItemsReady() && this.progressDialog != null && this.progressDialog.isShowing()) {
                try {
                    Thread.sleep(50L);
                } catch (Exception e) {
                }
            }
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    // Checked again on the UI thread. If the dialog was closed elsewhere in the
                    // meantime, onFinished is skipped, so the callback runs only when this code
                    // dismisses the dialog itself.
                    if (DialogWaitThread.this.progressDialog != null && DialogWaitThread.this.progressDialog.isShowing()) {
                        DialogWaitThread.this.progressDialog.dismiss();
                        if (DialogWaitThread.this.onFinished != null) {
                            DialogWaitThread.this.onFinished.run();
                        }
                    }
                }
            };
            ArrangePhotos.this.runOnUiThread(runnable);
        }
    }

    public final void init() {
        // The activity is passed as context, selection store and item listener. SelectionManager
        // is the ItemTouchHelper callback and gets the same adapter.
        this.photoAdapter = new SelectedItemsAdapter(this, this, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        SelectionManager selectionManager = new SelectionManager(this.photoAdapter);
        this.itemTouchHelper = new ItemTouchHelper(selectionManager);
        this.itemTouchHelper.attachToRecyclerView(this.recyclerView);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.photoAdapter);
    }

    /**
     * Left empty, so the system back key neither finishes the activity nor reaches the superclass.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange_photos);
        Window window = getWindow();
        // Integer.MIN_VALUE is the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS bit, which must be set for
        // the bar colours below to take effect.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        adsLoaded = true;
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.frmAdsMain);
        // An empty remote value falls back to the built-in unit id; a null result would make
        // length() throw.
        String adId = BannerAdHelper.getRemoteString("Native_PhotoSelect");
        String unitId = adId.length() <= 0 ? "ca-app-pub-0000000000000000/0000000000" : adId;
        NativeAdLoader.getInstance().loadNativeAd(this, unitId, new NativeAdCallback(this, (ViewGroup) findViewById(R.id.native_banner_ad_containerBig), (TextView) findViewById(R.id.loadingAds)));
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.doneButton = (ImageView) findViewById(R.id.iv_done);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.noPhotoText = (TextView) findViewById(R.id.txtNoPhoto);
        // Each listener gets this activity and an action code: 1 for the back button and 2 for
        // done.
        this.backButton.setOnClickListener(new com.facebook.login.ScreenActionListener(this, 1));
        this.doneButton.setOnClickListener(new ScreenClickListener(this, 2));
        // init runs last because it needs recyclerView, which is found above.
        init();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The null check covers resuming before init has run. Otherwise every item is rebound on
        // each resume, picking up changes made while the activity was paused.
        if (this.photoAdapter != null) {
            this.photoAdapter.notifyDataSetChanged();
        }
    }
}
