/*
 * Represents one picked photo and renders it into a bitmap sized to the output frame. loadRunnable
 * runs decodeFrame at ViewUtils.shortSidePx by longSidePx, keeps the result unless the item was
 * marked removed meanwhile, and then sets ready. The three volatile fields are written by
 * whichever thread runs loadRunnable and read by others, so they need no locking.
 */
package app.selection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.exifinterface.media.ExifInterface;

import app.slideshow.transition.ViewUtils;

/**
 * One selected photo. loadRunnable decodes it into a bitmap of the output frame and then sets ready.
 */
public class PhotoItem {
    public final Context context;
    public String path;
    public volatile Bitmap bitmap;
    public volatile boolean ready;
    public volatile boolean removed;

    public final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = decodeFrame(path, ViewUtils.shortSidePx, ViewUtils.longSidePx);
            // A removed item leaves bitmap untouched, but ready is set in both cases, after
            // bitmap, so a reader that sees ready also sees the final bitmap value.
            if (!removed) {
                bitmap = frame;
            }
            ready = true;
        }
    };

    public PhotoItem(Context context) {
        this.context = context;
    }

    /** The photo fitted into a width x height frame over a blurred copy of itself. */
    public static Bitmap decodeFrame(String path, int width, int height) {
        // Created first and returned even on failure, so callers always get a width x height
        // bitmap, transparent wherever nothing was drawn.
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            // Doubles the sample size while the halved image still covers the frame: a 4000x6000
            // photo for 1080x1920 gives 2000 >= 1080 and 3000 >= 1920, so 2; then 1000 < 1080
            // stops it, decoding at 2000x3000.
            while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap photo = BitmapFactory.decodeFile(path, options);
            if (photo == null) {
                return frame;
            }
            // Rotation is applied after decoding, so the sample size above was chosen from the
            // unrotated bounds.
            int rotation = new ExifInterface(path).getRotationDegrees();
            if (rotation != 0) {
                Matrix rotate = new Matrix();
                rotate.postRotate(rotation);
                photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), rotate, true);
            }
            Canvas canvas = new Canvas(frame);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            float cover = Math.max(width / (float) photo.getWidth(), height / (float) photo.getHeight());
            // The background is a copy at 1/24 size scaled back up by cover*24, so it fills the
            // whole frame (cover is the larger ratio) and looks blurred through bitmap filtering.
            Bitmap small = Bitmap.createScaledBitmap(photo, Math.max(1, photo.getWidth() / 24), Math.max(1, photo.getHeight() / 24), true);
            canvas.drawBitmap(small, centered(small, cover * 24, width, height), paint);
            // fit is the smaller ratio, so the whole photo shows, centred over the blur with bands
            // on two sides.
            float fit = Math.min(width / (float) photo.getWidth(), height / (float) photo.getHeight());
            canvas.drawBitmap(photo, centered(photo, fit, width, height), paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frame;
    }

    /**
     * Scales about the top-left corner, then shifts so the scaled size sits centred in width x
     * height.
     */
    private static Matrix centered(Bitmap bitmap, float scale, int width, int height) {
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        return matrix;
    }
}
