/*
 * Captures an activity's window, blurs a half-size copy of it and then opens the slideshow
 * processing screen. BlurTask's onPreExecute snapshots the decor view's drawing cache on the UI
 * thread. doInBackground converts, scales and blurs that snapshot with RenderScript and stores the
 * result in bitmapCache. onPostExecute releases the drawing cache, passes the screen's slides,
 * model and back flag to SlideShowProcessingDialogActivity through its static fields, and then
 * starts that activity.
 */
package app.blur;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import app.media2.AnimationModel;

import android.util.LruCache;

import pito.slideshow.videomaker.activites.SlideShowProcessingDialogActivity;
import pito.slideshow.videomaker.activites.SlideShowScreen;

import utils.AppUtils;

public final class BlurredBackgroundCache {
    public static BlurredBackgroundCache instance;
    /**
     * LruCache counts each entry as size 1 by default, so a maximum size of 1 keeps only the
     * newest bitmap, and a later put evicts the earlier one.
     */
    public final LruCache<String, Bitmap> bitmapCache = new LruCache<>(1);
    public final int cacheSize = 100;
    public final int pendingId = -1;
    public int state = 1;

    public final class BlurTask extends AsyncTask<Void, Void, Void> {
        public Activity activity;
        public View decorView;
        public final ProcessingListener listener;
        public Bitmap snapshot;

        public BlurTask(Activity activity, SlideShowScreen.Listener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override // android.os.AsyncTask
        public final Void doInBackground(Void[] params) {
            Activity activity = this.activity;
            Bitmap bitmap = this.snapshot;
            // a window without size has no drawing cache: the processing screen then shows no blur
            if (bitmap == null) return null;
            BlurredBackgroundCache blurredBackgroundCache = BlurredBackgroundCache.this;
            blurredBackgroundCache.getClass();
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            // The U8_4 blur element expects 4 bytes per pixel, so a bitmap in any other config is
            // first copied into a mutable ARGB_8888 bitmap.
            if (bitmap.getConfig() != config) {
                bitmap = bitmap.copy(config, true);
            }
            // Halving each side quarters the pixels to blur, e.g. 1080x1920 becomes 540x960. Each
            // side must be at least 2 pixels so that neither becomes 0.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
            RenderScript renderScript = RenderScript.create(activity);
            // USAGE_SCRIPT lets the blur kernel read it.
            Allocation input = Allocation.createFromBitmap(renderScript, scaled, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            // ScriptIntrinsicBlur accepts radii above 0 up to 25. On the half-size image a radius
            // of 12 spans about 24 pixels of the window.
            blur.setRadius(12.0f);
            blur.setInput(input);
            blur.forEach(output);
            // The output allocation shares the input's type, so copyTo writes the blurred pixels
            // back into scaled at the same size.
            output.copyTo(scaled);
            renderScript.destroy();
            blurredBackgroundCache.bitmapCache.put("KEY_CACHE_BLURRED_BACKGROUND_IMAGE", scaled);
            return null;
        }

        @Override // android.os.AsyncTask
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The drawing cache is released only here, after doInBackground has finished reading
            // the snapshot taken from it.
            this.decorView.destroyDrawingCache();
            this.decorView.setDrawingCacheEnabled(false);
            // Drops the activity reference once the blur no longer needs it.
            this.activity = null;
            SlideShowScreen.Listener listener = (SlideShowScreen.Listener) this.listener;
            AppUtils.logAnalyticsEvent(null, "slideshow_video_render_start");
            SlideShowScreen screen = listener.screen;
            Bitmap[] bitmaps = screen.slideBitmaps;
            AnimationModel slideshowModel = screen.slideShowModel;
            boolean allowBack = screen.allowBack;
            // These static fields are set before startActivity, so they already hold this screen's
            // values when the intent is sent.
            SlideShowProcessingDialogActivity.bitmaps = bitmaps;
            SlideShowProcessingDialogActivity.model = slideshowModel;
            SlideShowProcessingDialogActivity.allowBack = allowBack;
            Intent intent = new Intent(screen, SlideShowProcessingDialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            screen.startActivity(intent);
            BlurredBackgroundCache.this.state = 1;
        }

        @Override // android.os.AsyncTask
        public final void onPreExecute() {
            super.onPreExecute();
            View decorView = this.activity.getWindow().getDecorView();
            this.decorView = decorView;
            decorView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            this.decorView.setDrawingCacheEnabled(true);
            this.decorView.buildDrawingCache();
            this.snapshot = this.decorView.getDrawingCache();
        }
    }
}
