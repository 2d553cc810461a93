/*
 * A base fragment for photo edit tools. It builds a top bar whose title comes from the tool, wires
 * back and next to onCancel and confirm, and, when showOverlay is set, stacks a preview image
 * under an overlay image. Subclasses override applyEffect. Each reloadPreview starts a new
 * BitmapLoadTask that applies the effect to sourceBitmap in the background, passes the output
 * through the activity's applyFromTool, stores resultBitmap and shows it on the overlay. After the
 * view is created, a PreviewPositioner is posted to record the preview's screen bounds. Callers
 * must set mode, showOverlay, needsReload and the bitmaps before onCreateView, because it reads
 * them.
 */
package app.editphoto;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.callbacks.TopBarHolder;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.EditPhotoActivity;
import pito.slideshow.videomaker.activites.EditPhotoLoader;

@SuppressLint("ClickableViewAccessibility")
public class BaseEditFragment extends Fragment implements View.OnClickListener {
    /**
     * The edit tool. It gives the top bar title, and the background task passes it to
     * applyFromTool; a null value gives the title "Edit".
     */
    public EditPhotoActivity.EditTool mode;
    /**
     * host and activity are the same object, assigned from the context in onCreateView; both stay
     * null until then.
     */
    public EditHost host;
    public EditPhotoActivity activity;
    public TopBarHolder topBar;
    public FrameLayout previewHolder;
    public FrameLayout optionsHolder;
    /**
     * Stays null until the posted PreviewPositioner runs after layout.
     */
    public Rect previewRect;

    /**
     * Only when true are previewView and overlayView created; otherwise both stay null and a
     * finished task has no view to update.
     */
    public boolean showOverlay = false;
    /**
     * reloadPreview does nothing unless this is true.
     */
    public boolean needsReload = false;

    /**
     * sourceBitmap is the input to applyEffect, previewBitmap is shown under the overlay, and
     * resultBitmap holds the latest task output shown on top.
     */
    public Bitmap sourceBitmap;
    public Bitmap previewBitmap;
    public Bitmap resultBitmap;
    public ImageView previewView;
    public ImageView overlayView;
    /**
     * The most recent task, cancelled when a newer one replaces it or the fragment is destroyed.
     */
    public BitmapLoadTask loadTask;

    public ReadyListener readyListener = null;


    public BaseEditFragment() {
        previewRect = null;
    }


    @SuppressLint("StaticFieldLeak")
    public final class BitmapLoadTask extends AsyncTask<String,Void,String> {

        @Override
        public final String doInBackground(String... strings) {
            // A task cancelled before it starts skips the effect work entirely.
            if (!isCancelled()) {
                Bitmap source = BaseEditFragment.this.sourceBitmap;
                if (source != null) {
                    EditPhotoActivity ctx = activity;
                    if (ctx != null) {
                        // applyEffect may return source itself, as the base version does, or a new
                        // bitmap.
                        Bitmap effect = applyEffect(source);
                        Bitmap result = BaseEditFragment.this.resultBitmap = ctx.applyFromTool(effect, mode);
                        // Only an intermediate bitmap that is neither the source nor the kept
                        // result is recycled. With the base applyEffect, effect == source, so
                        // nothing is freed.
                        if (effect != BaseEditFragment.this.sourceBitmap && effect != result) {
                            effect.recycle();
                        }
                    }
                }
            }
            // The returned string carries no data; onPostExecute ignores it.
            return "executed";
        }

        @Override
        public final void onPostExecute(String s) {
            // A task that a newer reloadPreview cancelled leaves the overlay untouched.
            if (!isCancelled()) {
                ImageView o = overlayView;
                if (o != null && BaseEditFragment.this.resultBitmap != null) {
                    o.setImageBitmap(BaseEditFragment.this.resultBitmap);
                }
            }
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting context must be an EditPhotoActivity, or the cast throws.
        this.host = this.activity = (EditPhotoActivity) getContext();
        View view = inflater.inflate(R.layout.fragment_base_edit_photo, container, false);
        TopBarHolder topBarHolder = new TopBarHolder((ViewGroup)view.findViewById(R.id.top_bar));
        this.topBar = topBarHolder;

        EditPhotoActivity.EditTool tool = mode;
        String title = "Edit";
        if (tool != null) {
            title = tool.label;
        }
        topBarHolder.titleText.setText(title);
        topBar.nextButtonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                BaseEditFragment.this.confirm();
            }
        });
        topBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                BaseEditFragment.this.onCancel();
            }
        });

        ConstraintLayout previewHolder = (ConstraintLayout) view.findViewById(R.id.preview_holder);
        this.previewHolder = view.findViewById(R.id.preview);
        this.optionsHolder = view.findViewById(R.id.options_holder);
        if (showOverlay) {
            overlayView = new ImageView(activity);
            previewView = new ImageView(activity);
            this.previewHolder.addView(previewView);
            this.previewHolder.addView(overlayView);
            // set touch listener to previewHolder
            this.previewHolder.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        overlayView.setVisibility(View.INVISIBLE);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        overlayView.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
            });
            // Bitmaps assigned before the view existed are displayed right away.
            if (previewView != null && previewBitmap != null) {
                previewView.setImageBitmap(previewBitmap);
            }
            if (overlayView != null && resultBitmap != null) {
                overlayView.setImageBitmap(resultBitmap);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root must be focusable in touch mode and focused, or the key listener below never
        // receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the release of back, so one press triggers a single onCancel.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    onCancel();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Posting defers the measurement until the preview frame has been laid out, so its bounds
        // are real.
        this.previewHolder.post(new PreviewPositioner(this));
    }

    /**
     * back_button_image cancels, next_button_text confirms, and any other id is ignored.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id != R.id.back_button_image) {
            boolean confirmClick;
            if (R.id.next_button_text == id) {
                confirmClick = true;
            } else {
                confirmClick = false;
            }
            if (confirmClick) {
                confirm();
            }
        } else {
            this.onCancel();
        }
    }

    /**
     * Hands this fragment to the activity's animateFragment with false; without a host nothing
     * happens.
     */
    public void onCancel() {
        if (this.host != null) {
            ((EditPhotoActivity)this.host).animateFragment(false, this);
        }
    }

    /**
     * The default applies no effect. Overrides run on the task's background thread, so they must
     * not touch views.
     */
    public Bitmap applyEffect(Bitmap source) {
        return source;
    }

    /**
     * Turns off activity touch and starts EditPhotoLoader on a new thread with the activity and
     * this fragment; touch is not turned back on here.
     */
    public void confirm() {
        if (this.host != null) {
            EditPhotoActivity ctx = (EditPhotoActivity) this.host;
            ctx.touchEnabled = false;
            (new Thread(new EditPhotoLoader(ctx,this))).start();
        }
    }

    /**
     * First shows the previous result, then cancels the old task without interrupting it. Its
     * background work still finishes, but its onPostExecute is skipped. A fresh task is needed
     * because an AsyncTask can execute only once, and execute must be called from the main thread.
     */
    public final void reloadPreview() {
        if(needsReload) {
            if (overlayView != null&& resultBitmap!= null) {
                overlayView.setImageBitmap(resultBitmap);
            }
            if (loadTask != null) {
                loadTask.cancel(false);
            }
            loadTask = new BitmapLoadTask();
            loadTask.execute();
        }
    }

    /**
     * Cancelling here stops a pending task from updating the overlay after destruction.
     */
    @Override
    public final void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        super.onDestroy();
    }


    /**
     * A memberless interface; the activity is assigned to host, so it must implement this type.
     */
    public interface EditHost {
    }

    /**
     * A memberless interface; PreviewPositioner casts any listener set here to
     * EditPhotoActivity.ReadyCallback.
     */
    public interface ReadyListener {
    }
}
