package pito.slideshow.videomaker.activites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;

import app.ads.NativeAdManager;
import app.blur.BlurredBackgroundCache;
import app.callbacks.ProcessingAdLoader;
import app.callbacks.ProcessingCancelClick;
import app.callbacks.ProcessingTask;
import app.callbacks.SaveFileCallbackImpl;
import app.media2.AnimationModel;
import app.reflect2.BannerAdHelper;
import app.slideshow.transition.ViewUtils;
import app.tasks.MultiTaskRunnable;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.comman.SaveFileHelper;
import pito.slideshow.videomaker.comman.VideoEncoder;
import pito.slideshow.videomaker.slideShowView.animationView.AnimationView;

/**
 * Renders the slideshow into a video over a blurred copy of the editor: every frame of the
 * AnimationView in export mode is drawn into one Canvas and encoded with the music, the file is
 * saved into MediaStore and FinalVideoScreen opens it.
 */
public class SlideShowProcessingDialogActivity extends AppCompatActivity implements AnimationView.VideoListener {
    /** Set by the editor before it starts this screen. allowBack keeps the watermark on. */
    public static Bitmap[] bitmaps;
    public static AnimationModel model;
    public static boolean allowBack;

    public AnimationView animationView;
    /** The Canvas over the output-size frame that the encoder reads. */
    public Canvas frameCanvas;
    public final VideoEncoder encoder = new VideoEncoder();
    public VideoEncoder.EncodeParams encodeParams;
    public String outputPath;
    public Uri outputUri;
    public SaveFileHelper saveFileHelper;
    /**
     * isTaskRunning() is true only while neither finishedRendering nor cancelled is set.
     */
    public boolean finishedRendering, cancelled, progressStarted;
    public int frameCounter;
    public View cancelButton, waitingView;
    public ProgressBar progressBar;
    public TextView progressText;
    public Bitmap frameBitmap;
    public final ProcessingHelper processingHelper = new ProcessingHelper();
    public final AdHelper adHelper = new AdHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_show_processing);
        BlurredBackgroundCache cache = BlurredBackgroundCache.instance;
        // With no cache or no cached image, the layout's own background stays.
        Bitmap blurred = cache == null ? null : cache.bitmapCache.get("KEY_CACHE_BLURRED_BACKGROUND_IMAGE");
        if (blurred != null)
            findViewById(R.id.processing_root).setBackground(new BitmapDrawable(getResources(), blurred));
        waitingView = findViewById(R.id.waitingView);
        progressBar = findViewById(R.id.progressBar);
        progressText = findViewById(R.id.progressText);
        cancelButton = findViewById(R.id.cancel);
        // Disabled at first, so onBackPressed does nothing until something enables Cancel.
        cancelButton.setEnabled(false);
        cancelButton.setOnClickListener(new ProcessingCancelClick(this));

        // the view draws at the output size even where the screen is smaller
        int width = ViewUtils.shortSidePx, height = ViewUtils.longSidePx;
        animationView = findViewById(R.id.animation_view);
        ViewGroup.LayoutParams params = animationView.getLayoutParams();
        // The view is sized to the output in pixels, e.g. 720×1280 for a 9:16 slideshow, not to
        // the screen.
        params.width = width;
        params.height = height;
        animationView.setLayoutParams(params);
        animationView.setForVideo(true);
        animationView.setVideoListener(this);
        animationView.setWatermarkEnabled(allowBack);
        animationView.setAnimatingBitmaps(bitmaps);
        animationView.setAnimationModel(model);
        // Same size as the view, so each frame maps 1:1. ARGB_8888 is what VideoEncoder records as
        // RGBA pixels.
        frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frameCanvas = new Canvas(frameBitmap);

        // the MediaStore row comes first; its result starts the render (SaveFileCallbackImpl)
        String fileName = "Slideshow_" + System.currentTimeMillis() + ".mp4";
        saveFileHelper = new SaveFileHelper(this);
        // The video is encoded into the cache directory first. SaveFileCallbackImpl gets that
        // path.
        saveFileHelper.callback = new SaveFileCallbackImpl(this, new File(getCacheDir(), fileName).getAbsolutePath());
        saveFileHelper.executor.submit(new MultiTaskRunnable(18, saveFileHelper, fileName));
        // This runs on the UI thread one second after onCreate.
        cancelButton.postDelayed(new ProcessingTask(this), 1000);
    }

    /** Stops rendering and removes the partial video and its MediaStore row. */
    public final void stopProcessing() {
        // encodeParams and the listener are cleared before stop(), so no further frame reaches the
        // encoder.
        encodeParams = null;
        animationView.setVideoListener(null);
        animationView.stop();
        if (encoder.muxer != null) {
            // A failing release is only logged, so the muxer is still dropped and the files below
            // are still deleted.
            try {
                encoder.muxer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            encoder.muxer = null;
        }
        // Either may still be null if the save step has not yet filled it in.
        if (outputPath != null) new File(outputPath).delete();
        if (outputUri != null) getContentResolver().delete(outputUri, null, null);
    }

    public final void onRenderError() {
        // Runs at most once, and never after the render has finished.
        if (cancelled || finishedRendering) return;
        Toast.makeText(this, R.string.video_save_failed, Toast.LENGTH_SHORT).show();
        // cancelled is set before cleanup, so ExportChain will not open the result screen.
        cancelled = true;
        stopProcessing();
        finish();
    }

    /**
     * No super call, so Back never closes this screen by itself.
     */
    @Override
    public void onBackPressed() {
        // back is Cancel, once there is a render to cancel
        if (cancelButton.isEnabled()) cancelButton.performClick();
    }

    @Override
    public void onPause() {
        super.onPause();
        // No frames advance while the screen is in the background. onResume resumes them.
        animationView.setVideoUpdatePaused(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        animationView.setVideoUpdatePaused(false);
    }

    /** Starts the render once the output place is known. */
    public final class ProcessingHelper {
        /**
         * The order is prepare(), then the view's frame rate and music values go into
         * encodeParams, then start2(). This way encodeParams exists before the frames begin.
         */
        public final void startTask() {
            animationView.prepare();
            encodeParams = new VideoEncoder.EncodeParams(SlideShowProcessingDialogActivity.this, outputPath, frameBitmap,
                    animationView.frameRate, animationView.getMusicUri(), animationView.getMusicEndPosition(), animationView.getMusicFadeDuration());
            animationView.start2();
        }

        public final boolean isTaskRunning() {
            return !finishedRendering && !cancelled;
        }
    }

    /** Shows the native ad under the progress while the render runs. */
    public final class AdHelper {
        public final void show() {
            String adId = BannerAdHelper.getRemoteString("nativeAdsIdFinalVideo");
            FrameLayout frame = findViewById(R.id.native_banner_ad_containerBig);
            ShimmerFrameLayout shimmer = findViewById(R.id.fr_shimmer_container_native);
            // An empty remote id falls back to the fixed id given here.
            NativeAdManager.getInstance().loadNativeAd(SlideShowProcessingDialogActivity.this, adId.length() > 0 ? adId : "YOUR_FINAL_VIDEO_NATIVE_AD_UNIT_ID",
                    R.layout.ad_unified_final_videp, new ProcessingAdLoader(SlideShowProcessingDialogActivity.this, frame, shimmer));
        }
    }

    /** Saves the encoded file off the UI thread, then opens the result there. */
    public final class ExportChain extends Thread {
        public final Runnable save, show;

        public ExportChain(Runnable save, Runnable show) {
            this.save = save;
            this.show = show;
        }

        @Override
        public final void run() {
            // The save runs on this thread. Only the result screen goes to the UI thread, and it
            // is skipped once cancelled.
            save.run();
            if (!cancelled) runOnUiThread(show);
        }
    }
}
