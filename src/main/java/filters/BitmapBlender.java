package filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Draws one bitmap over another.
 */
public final class BitmapBlender {
    /**
     * A new bitmap of base's size: base, then top stretched over it at the given alpha (0..1), in
     * the given mode (null: plain drawing).
     */
    public static Bitmap blendBitmaps(Bitmap base, Bitmap top, Mode mode, float alpha) {
        // Always ARGB_8888, whatever base's config is, so the blended result keeps an alpha
        // channel.
        Bitmap out = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(base, 0f, 0f, null);
        // Bitmap filtering smooths top when it is scaled to base's size.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha((int) (alpha * 255));
        if (mode != null) {
            paint.setXfermode(new PorterDuffXfermode(mode));
        }
        // A null source rect takes all of top and stretches it to base's bounds, ignoring top's
        // aspect ratio.
        canvas.drawBitmap(top, null, new Rect(0, 0, base.getWidth(), base.getHeight()), paint);
        return out;
    }
}
