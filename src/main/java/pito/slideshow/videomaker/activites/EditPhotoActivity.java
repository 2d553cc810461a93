/*
 * Editing screen that loads one selected gallery photo and shows it as an untouched original and
 * an edited copy, stacked in the preview frame. Clicking a tool button clears touchEnabled and
 * runs EditPhotoToolRunnable on a new thread. Tool fragments are shown and hidden through
 * animateFragment, which fades the fragment holder while moving and scaling both previews between
 * the container rect and the fragment's preview rect. Effects run in EditTool order over
 * filterDefaults, and a crop result replaces the original and re-applies them. Without a
 * selection, the screen logs an event and closes.
 */
package pito.slideshow.videomaker.activites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.activity.result.contract.ActivityResultContracts;

import com.ads.control.ads.bannerAds.AperoBannerAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.callbacks.ApplyFiltersClick;
import app.callbacks.CanvasTouchListener;
import app.callbacks.EditPhotoBackClick;
import app.callbacks.PostLayoutRunnable;
import app.editphoto.BaseEditFragment;
import app.editphoto.FilterFragment;
import app.reflect2.BannerAdHelper;
import app.gallery.GalleryItemFactory;
import app.selection.PhotoItem;
import utils.AppUtils;
import utils.TouchAlphaListener;
import app.slideshow.transition.ViewUtils;

import pito.slideshow.videomaker.R;

public class EditPhotoActivity extends BaseActivity implements View.OnClickListener, BaseEditFragment.EditHost {
    /**
     * Static, so the current edited result outlives this instance and can be read from other
     * classes. onCreate first points it at the photo's own bitmap.
     */
    public static Bitmap editedBitmap;
    /**
     * Holds one value per FilterParam, indexed by ordinal. onCreate fills each slot with that
     * param's default, and the array is passed to FilterFragment.applyFilter.
     */
    public final String[] filterDefaults = new String[FilterFragment.FilterParam.values().length];
    /**
     * onCreate puts one entry here: the default position value mapped to the default intensity
     * value.
     */
    public final HashMap<String, String> valueMap = new HashMap();
    public final ArrayList photoItems = new ArrayList();
    public final ArrayList effectList = new ArrayList();
    public FrameLayout editFragmentHolder;
    public FrameLayout previewFrame;
    public ImageView backButton;
    public ImageView doneButton;
    public PhotoItem photoItem;
    public String imagePath = "";
    public Bitmap originalBitmap;
    /**
     * Start geometry of the morph, copied from the fragment's previewRect when hiding.
     */
    public float fragmentRectLeft;
    public float fragmentRectTop;
    public float fragmentRectWidth;
    public float fragmentRectHeight;
    /**
     * End geometry of the morph, copied from containerRect when hiding.
     */
    public float containerRectLeft;
    public float containerRectTop;
    public float containerRectWidth;
    public float containerRectHeight;
    /**
     * Alpha endpoints for the fragment holder: 0 to 1 when showing, 1 to 0 when hiding.
     */
    public float holderAlphaFrom;
    public float holderAlphaTo;
    /**
     * Nothing in this class assigns it, yet animateFragment dereferences it when hiding, so it
     * must be set before any fragment is hidden.
     */
    public Rect containerRect = null;

    public final ActivityResultLauncher<Intent> cropLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (((ActivityResult) result).getResultCode() == RESULT_OK) {
                    Bitmap croppedBitmap = CropImageSlideShowActivity.croppedBitmap;
                    if (croppedBitmap != null) {
                        originalBitmap = croppedBitmap;

                        // Re-apply existing filters
                        ArrayList<EditTool> toolList = new ArrayList<>();
                        // Passing every tool re-runs the whole chain on the new original with the
                        // current filterDefaults, so the chosen filter survives a crop.
                        Collections.addAll(toolList, EditTool.values());

                        editedBitmap = applyEffects(originalBitmap, toolList);

                        runOnUiThread(() -> {
                            updatePreviews();
                        });

                    }
                }
            });

    /**
     * Runs the tools in list order, each on the previous result; only FILTER changes the image,
     * and CROP passes it through. Intermediate bitmaps made here are recycled once replaced, but
     * the caller's bitmap never is. For [CROP, FILTER], CROP keeps outBmp equal to bitmap, FILTER
     * returns a new bitmap, and the input is kept because it is the caller's. An empty list
     * returns bitmap itself.
     */
    public final Bitmap applyEffects(Bitmap bitmap, ArrayList<EditTool> toolList) {
        Bitmap outBmp = bitmap;
        for (int i = 0; i < toolList.size(); i++) {
            Bitmap newBmp = outBmp;
            switch (toolList.get(i)) {
                case FILTER:
                    newBmp = FilterFragment.applyFilter(outBmp, this, filterDefaults);
                    break;
            }
            if (outBmp != newBmp && outBmp != bitmap) {
                outBmp.recycle();
            }
            outBmp = newBmp;
        }
        return outBmp;
    }

    /**
     * Re-applies only the tools declared after editTool. CROP (ordinal 0) yields [FILTER], while
     * FILTER (ordinal 1) yields an empty list, so the bitmap comes back unchanged.
     */
    public final Bitmap applyFromTool(Bitmap bitmap, EditTool editTool) {
        ArrayList<EditTool> toolList = new ArrayList<>();
        for (int i = editTool.ordinal() + 1; i < EditTool.values().length; i++) {
            toolList.add(EditTool.values()[i]);
        }
        return applyEffects(bitmap, toolList);
    }

    /**
     * The inactive view shows the original and the active view shows the edited bitmap. A null
     * bitmap leaves its view as it was.
     */
    public final void updatePreviews() {
        if (originalBitmap != null) {
            ImageView imageView = (ImageView) previewFrame.findViewById(R.id.inactive_image_view);
            imageView.setImageBitmap(originalBitmap);
        }

        if (editedBitmap != null) {
            ImageView imageView = (ImageView) previewFrame.findViewById(R.id.active_image_view);
            imageView.setImageBitmap(editedBitmap);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Needs a successful result (-1, the value of RESULT_OK), request code 203, non-null data
        // and a non-null edited bitmap. It only redisplays editedBitmap, which must already hold
        // the new image.
        if (resultCode == -1 && requestCode == 203 && editedBitmap != null && data != null) {
            ImageView imageView = (ImageView) findViewById(R.id.active_image_view);
            System.out.getClass();
            imageView.setImageBitmap(editedBitmap);
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // touchEnabled is cleared before the tool starts on its worker thread. It is set back to
        // true only when a fragment animation ends.
        touchEnabled = false;
        // The clicked view's id selects the tool inside EditPhotoToolRunnable.
        new Thread(new EditPhotoToolRunnable(this, id)).start();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int i = 0;
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_photo);
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));

        if (GalleryItemFactory.selectedItems != null && GalleryItemFactory.selectedItems.size() > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inScaled = false;
            options.inDither = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
            }

            // The position extra defaults to 0 and must be a valid index into selectedItems.
            int position = getIntent().getIntExtra("position", 0);
            photoItem = (PhotoItem) GalleryItemFactory.selectedItems.get(position);
            imagePath = photoItem.path;
            Bitmap temp = photoItem.bitmap;
            int width = temp.getWidth();
            int height = photoItem.bitmap.getHeight();


            AperoBannerAdView bannerAdView = findViewById(R.id.bannerAdView);
            BannerAdHelper.loadBanner(this, bannerAdView);


            backButton = (ImageView) findViewById(R.id.iv_back);
            doneButton = (ImageView) findViewById(R.id.iv_done);
            previewFrame = (FrameLayout) findViewById(R.id.preview);
            editFragmentHolder = (FrameLayout) findViewById(R.id.edit_fragment_holder);

            View linCrop = findViewById(R.id.lin_crop);
            linCrop.setOnTouchListener(new TouchAlphaListener());
            linCrop.setOnClickListener(this);
            View linFilter = findViewById(R.id.lin_filter);
            linFilter.setOnTouchListener(new TouchAlphaListener());
            linFilter.setOnClickListener(this);


            backButton.setOnClickListener(new EditPhotoBackClick(this));

            doneButton.setOnClickListener(new ApplyFiltersClick(this));
            previewFrame.post(new PostLayoutRunnable(this));

            previewFrame.setOnTouchListener(new CanvasTouchListener(this));

            int defaultIndex = FilterFragment.DEFAULT_INDEX;
            // Fills filterDefaults slot by slot, with i counting up from 0. Once every slot is
            // set, the else branch finishes setup and returns, so the log and finish below run
            // only when nothing is selected.
            while (true) {
                String[] defaults = this.filterDefaults;
                if (i < defaults.length) {
                    defaults[i] = FilterFragment.FilterParam.values()[i].defaultValue;
                    i++;
                } else {
                    this.valueMap.put(defaults[FilterFragment.FilterParam.POSITION.ordinal()], defaults[FilterFragment.FilterParam.INTENSITY.ordinal()]);
                    // Edited and original start as the same bitmap object. Because applyEffects
                    // never recycles its input, filtering does not destroy the original.
                    editedBitmap = photoItem.bitmap;
                    if (originalBitmap == null) {
                        originalBitmap = editedBitmap;
                    }
                    updatePreviews();
                    return;
                }
            }
        }

        AppUtils.logAnalyticsEvent(null, "editorscreen_selectphoto_null");
        finish();
    }

    /**
     * Fades the fragment holder in or out over 200 ms. On show the animator starts through the
     * ReadyCallback, once the fragment's preview has been laid out.
     */
    public final void animateFragment(boolean show, BaseEditFragment baseEditFragment) {

        // Touch stays disabled for the whole transition and is re-enabled in onAnimationEnd, for
        // both show and hide.
        touchEnabled = false;


        View view = findViewById(R.id.edit_fragment_holder);

        // The animator produces a plain 0 to 1 value over 200 ms. setInterpolator(null) makes it
        // linear, and the easing is applied in the update listener instead.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setInterpolator(null);
        animator.setDuration(200);


        if (show) {

            // The holder starts visible but fully transparent, so the new fragment fades in
            // instead of appearing at once.
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0.0f);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.getClass();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(view.getId(), baseEditFragment, null);
            transaction.commit();
            this.holderAlphaFrom = 0.0f;
            this.holderAlphaTo = 1.0f;

            // The show animation is not started here. The thread's runnable only posts
            // animator.start() to the UI thread, and the thread is handed to the fragment inside a
            // ReadyCallback.
            baseEditFragment.readyListener = new ReadyCallback(this, baseEditFragment, new Thread(() -> runOnUiThread(animator::start)));

        } else {
            baseEditFragment.getClass();
            this.holderAlphaFrom = 1.0f;
            this.holderAlphaTo = 0.0f;
            // Hiding morphs from the fragment's preview rect back to containerRect, so both must
            // be non-null at this point.
            Rect rect = baseEditFragment.previewRect;

            // below points will help to set preview from where to where.
            this.fragmentRectLeft = (float) rect.left;
            this.containerRectLeft = (float) this.containerRect.left;
            this.fragmentRectTop = (float) rect.top;
            this.containerRectTop = (float) this.containerRect.top;
            this.fragmentRectWidth = (float) rect.width();
            this.containerRectWidth = (float) this.containerRect.width();
            this.fragmentRectHeight = (float) baseEditFragment.previewRect.height();
            this.containerRectHeight = (float) this.containerRect.height();
            animator.start();
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // phase runs from 1 to 2, so cos(phase·π) goes from -1 to 1 and fraction from 0 to
                // 1, moving slowly at both ends. A value of 0 gives 0, 0.5 gives 0.5, and 1 gives
                // 1.
                double phase = (double) (((Float) valueAnimator.getAnimatedValue()).floatValue() + 1.0f);
                // eased fraction from 0 to 1 along half a cosine wave
                float cos = ((float) Math.cos(phase * Math.PI)) / 2.0f;
                float fraction = 0.5f + cos;
                EditPhotoActivity editPhotoActivity = EditPhotoActivity.this;
                float fromLeft = editPhotoActivity.fragmentRectLeft;
                // Left, top, width and height are each derived by scaleAndOffset from the
                // container value, the fragment value and the eased fraction, the same way as the
                // holder alpha below.
                float left = app.util.AppUtils.scaleAndOffset(editPhotoActivity.containerRectLeft, fromLeft, fraction, fromLeft);
                float fromTop = editPhotoActivity.fragmentRectTop;
                float top = app.util.AppUtils.scaleAndOffset(editPhotoActivity.containerRectTop, fromTop, fraction, fromTop);
                float fromWidth = editPhotoActivity.fragmentRectWidth;
                float scaledWidth = app.util.AppUtils.scaleAndOffset(editPhotoActivity.containerRectWidth, fromWidth, fraction, fromWidth);
                float fromHeight = editPhotoActivity.fragmentRectHeight;
                float scaledHeight = app.util.AppUtils.scaleAndOffset(editPhotoActivity.containerRectHeight, fromHeight, fraction, fromHeight);

                int x = (int) left;
                int y = (int) top;
                // Pivot at the top-left keeps the view's corner at (x, y) while it scales. The
                // scale is target size over laid-out size, so a frame laid out 1000 px wide and
                // drawn 500 px wide gets scaleX 0.5.
                ViewUtils.positionOnScreen(EditPhotoActivity.this.previewFrame, x, y);
                EditPhotoActivity.this.previewFrame.setPivotX(0.0f);
                EditPhotoActivity.this.previewFrame.setPivotY(0.0f);
                View previewView = EditPhotoActivity.this.previewFrame;
                previewView.setScaleX(scaledWidth / ((float) previewView.getWidth()));
                View previewView2 = EditPhotoActivity.this.previewFrame;
                previewView2.setScaleY(scaledHeight / ((float) previewView2.getHeight()));

                // The fragment's preview holder gets the same position and scale, so both previews
                // stay on top of each other throughout the transition.
                ViewUtils.positionOnScreen(baseEditFragment.previewHolder, x, y);
                baseEditFragment.previewHolder.setPivotX(0.0f);
                baseEditFragment.previewHolder.setPivotY(0.0f);
                View previewView3 = baseEditFragment.previewHolder;
                previewView3.setScaleX(scaledWidth / ((float) previewView3.getWidth()));
                View previewView4 = baseEditFragment.previewHolder;
                previewView4.setScaleY(scaledHeight / ((float) previewView4.getHeight()));

                float alphaFrom = EditPhotoActivity.this.holderAlphaFrom;
                float alpha = app.util.AppUtils.scaleAndOffset(EditPhotoActivity.this.holderAlphaTo, alphaFrom, fraction, alphaFrom);
                view.setAlpha(alpha);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // After hiding, the fragment is removed and the holder is made INVISIBLE (4) with
                // alpha 0, ready for the next show.
                if (!show) {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.remove(baseEditFragment);
                    transaction.commit();
                    view.setVisibility(4);
                    view.setAlpha(0.0f);
                }

                touchEnabled = true;
            }
        });
    }

    /**
     * Starts the show animation once the fragment's preview rect is known (see PreviewPositioner).
     */
    public static final class ReadyCallback implements BaseEditFragment.ReadyListener {
        public final EditPhotoActivity activity;
        public final BaseEditFragment fragment;
        public final Thread thread;

        public ReadyCallback(EditPhotoActivity activity, BaseEditFragment fragment, Thread thread) {
            this.activity = activity;
            this.fragment = fragment;
            this.thread = thread;
        }
    }

    /**
     * Declaration order is the order effects run in, and applyFromTool picks tools by ordinal, so
     * inserting a constant changes which tools are re-applied after a given one.
     */
    public enum EditTool {
        CROP("Crop"),
        FILTER("Filter");

        public final String label;

        EditTool(String label) {
            this.label = label;
        }
    }

}
