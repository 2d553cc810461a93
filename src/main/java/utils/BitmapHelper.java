/*
 * Bitmap utilities. An instance decodes drawable resources at their stored pixel size using one
 * shared options object. Two static helpers build new bitmaps: one masks an image by another
 * image's alpha, and one mirrors or rotates an image.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

public final class BitmapHelper {
    public final Context context;
    /**
     * Shared by every loadResource call on this instance.
     */
    public final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    public BitmapHelper(Context context) {
        this.context = context;
        // ARGB_8888, no density scaling and sRGB on API 26+ keep decoded resources at their stored
        // pixel size rather than scaled for the screen density.
        this.decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        this.decodeOptions.inScaled = false;
        this.decodeOptions.inDither = true;
        if (Build.VERSION.SDK_INT >= 26) {
            decodeOptions.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        }
    }

    // Keeps only the parts of the bitmap covered by the mask, stretched to the bitmap's size.
    public static Bitmap maskBitmap(Bitmap bitmap, Bitmap mask) {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // The source is drawn first so it becomes the destination; DST_IN then keeps its pixels
        // only where the mask is opaque, scaled by the mask's alpha.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.save();

        float p = 0;
        canvas.rotate(p, canvas.getWidth() / 2.0F, canvas.getHeight() / 2.0F);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The mask is stretched to the canvas, e.g. a 100x100 mask over a 400x300 image is scaled
        // 4x horizontally and 3x vertically.
        canvas.drawBitmap(mask, new Rect(0, 0, mask.getWidth(), mask.getHeight()), new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
        canvas.restore();
        return newBitmap;
    }

    public final Bitmap loadResource(int i) {
        // The options object is reused across calls, so the bounds-only flag is cleared each time
        // before a full decode.
        this.decodeOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), i, decodeOptions);
    }

    public static Bitmap flipBitmap(String flipType, Bitmap src) {
        Matrix matrix = new Matrix();
        // The 180° turn is combined with a scale: "x" nets a left-right mirror, "y" an upside-down
        // image, and any other value a plain 180° rotation.
        matrix.postRotate(180f);
        if (flipType.equals("x")) {
            matrix.postScale(1, -1, src.getWidth() / 2, src.getHeight() / 2);
        } else if (flipType.equals("y")) {
            matrix.postScale(-1, 1, src.getWidth() / 2, src.getHeight() / 2);
        }
        int w = src.getWidth();
        int h = src.getHeight();
        return Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);

    }
}
