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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.com7_2;

import callbacks.NativeAdCallback;

import com.facebook.internal.com9_2;

import dialog.DialogCallback;

import gesture.TouchGestureDetector;

import java.util.ArrayList;

import pito.slideshow.videomaker.R;

import selection.PhotoItem;
import selection.SelectionManager;
import selection.SelectionStore;

import util.BannerAdHelper;
import util.GalleryItemFactory;

/**
 * Screen for reordering the selected photos in a 3-column grid by dragging, and for removing them.
 */
public class ArrangePhotos extends AppCompatActivity implements SelectionStore, SelectedItemsAdapter.SelectedRemoveListener {
    /**
     * Static flag set on every create and never reset here.
     */
    public static boolean adsLoaded = false;
    public RecyclerView recyclerView;
    public SelectedItemsAdapter photoAdapter;
    public com7_2 itemTouchHelper;
    public ImageView backButton;
    public ImageView doneButton;
    public TextView noPhotoText;

    /**
     * Background thread that waits until all gallery items are ready or the dialog closes, then
     * finishes on the UI thread.
     */
    public final class DialogWaitThread extends Thread {
        public final Runnable onFinished;
        public ProgressDialog progressDialog;

        /**
         * onFinished may be null; it runs only if the dialog is still showing when dismissed.
         */
        public DialogWaitThread(DialogCallback onFinished) {
            this.onFinished = onFinished;
        }

        /**
         * A null or empty list counts as ready, so the wait ends immediately.
         */
        public static boolean allItemsReady() {
            if (GalleryItemFactory.galleryItems != null && GalleryItemFactory.galleryItems.size() > 0) {
                for (int i = 0; i < GalleryItemFactory.galleryItems.size(); i++) {
                    if (!((PhotoItem) GalleryItemFactory.galleryItems.get(i)).ready) {
                        return false;
                    }
                }
                return true;
            }
            return true;
        }

        @Override
        public final void run() {
            // Polls every 50 ms. A null progressDialog ends the loop at once, and so does a
            // dismissed one.
            while (!allItemsReady() && this.progressDialog != null && this.progressDialog.isShowing()) {
                try {
                    Thread.sleep(50L);
                } catch (Exception e) {
                }
            }
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    // Dismisses the dialog and runs the callback only if the dialog is still open,
                    // so closing it early skips onFinished.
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

    /**
     * Must run after recyclerView is bound in onCreate, because the helper attaches to that view.
     */
    public final void init() {
        this.photoAdapter = new SelectedItemsAdapter(this, this, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(3, 0);
        SelectionManager selectionManager = new SelectionManager(this.photoAdapter);
        this.itemTouchHelper = new com7_2(selectionManager);
        com7_2 helper = this.itemTouchHelper;
        RecyclerView recyclerView = this.recyclerView;
        // Attach the drag helper to the list, detaching it from any previous one first
        if (helper.super_ != recyclerView) {
            RecyclerView.lpt4 touchListener = helper.switch_;
            if (helper.super_ != null) {
                helper.super_.i(helper);
                helper.super_.switch_.remove(touchListener);
                if (helper.super_.throws_ == touchListener) {
                    helper.super_.throws_ = null;
                }
                if (helper.super_.protected_ != null) {
                    helper.super_.protected_.remove(helper);
                }
                // Cancels every pending recover animation and reports each one to the callback
                // before the list is cleared.
                int size = helper.final_.size();
                while (true) {
                    int i = size - 1;
                    if (i < 0) {
                        break;
                    }
                    // This always reads the first element without removing it, so each pass sees
                    // the same entry.
                    com7_2.com2_2 recoverAnimation = (com7_2.com2_2) helper.final_.get(0);
                    recoverAnimation.const_.cancel();
                    helper.catch_.do_(recoverAnimation.catch_);
                    size = i;
                }
                helper.final_.clear();
                helper.public_ = null;
                if (helper.while_ != null) {
                    helper.while_.recycle();
                    helper.while_ = null;
                }
                if (helper.static_ != null) {
                    helper.static_.do_ = false;
                    helper.static_ = null;
                }
                if (helper.return_ != null) {
                    helper.return_ = null;
                }
            }
            helper.super_ = recyclerView;
            if (helper.super_ != null) {
                Resources resources = helper.super_.getResources();
                // These values are read but discarded.
                resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                ViewConfiguration.get(helper.super_.getContext()).getScaledTouchSlop();
                helper.super_.case_(helper);
                helper.super_.switch_.add(touchListener);
                RecyclerView attachedView = helper.super_;
                if (attachedView.protected_ == null) {
                    attachedView.protected_ = new ArrayList<>();
                }
                attachedView.protected_.add(helper);
                // The gesture detector is rebuilt for the new view's context.
                helper.static_ = helper.new com1_2();
                helper.return_ = new TouchGestureDetector(helper.super_.getContext(), helper.static_);
            }
        }
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // A fresh item animator is set for each init call.
        this.recyclerView.setItemAnimator(new androidx.recyclerview.widget.nul());
        this.recyclerView.setAdapter(this.photoAdapter);
    }

    /**
     * The body is empty, so the system back button does nothing here; leaving goes through the
     * screen's own button.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange_photos);
        Window window = getWindow();
        // Integer.MIN_VALUE is the flag for drawing system bar backgrounds, which is needed before
        // the bar colours take effect.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        adsLoaded = true;
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.frmAdsMain);
        String adId = BannerAdHelper.getAdId("Native_PhotoSelect");
        // An empty remote ad id falls back to a fixed unit id.
        String unitId = adId.length() <= 0 ? "ca-app-pub-0000000000000000/0000000000" : adId;
        NativeAdLoader.getInstance().load(this, unitId, new NativeAdCallback(this, (ViewGroup) findViewById(R.id.native_banner_ad_containerBig), (TextView) findViewById(R.id.loadingAds)));
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.doneButton = (ImageView) findViewById(R.id.iv_done);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.noPhotoText = (TextView) findViewById(R.id.txtNoPhoto);
        this.backButton.setOnClickListener(new com.facebook.login.prn_2(this, 1));
        this.doneButton.setOnClickListener(new com9_2(this, 2));
        // init must follow the findViewById calls, because it uses recyclerView.
        init();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes on return, since the shared selection may have changed elsewhere.
        if (this.photoAdapter != null) {
            this.photoAdapter.notifyDataSetChanged();
        }
    }
}
