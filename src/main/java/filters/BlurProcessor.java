/*
 * Blurs bitmaps with the RenderScript Gaussian blur intrinsic on one context created from an
 * Android Context. Each blur call creates its own script and two allocations and destroys them
 * before returning, so only the context outlives a call.
 */
package filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurProcessor {
    /**
     * FilterEngine runs every one of its scripts on this same context through this field.
     */
    public final RenderScript renderScript;

    public BlurProcessor(final Context context) {
        this.renderScript = RenderScript.create(context);
    }

    /**
     * The source is only read; the result is a new bitmap with the source's width, height and
     * config.
     */
    public final Bitmap blur(final Bitmap sourceBitmap, final float blurRadius) {
        final Bitmap blurredBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());

        final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(this.renderScript, Element.U8_4(this.renderScript));
        final Allocation tmpIn = Allocation.createFromBitmap(this.renderScript, sourceBitmap);
        final Allocation tmpOut = Allocation.createFromBitmap(this.renderScript, blurredBitmap);

        theIntrinsic.setRadius(blurRadius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);

        tmpOut.copyTo(blurredBitmap);

        theIntrinsic.destroy();
        tmpIn.destroy();
        tmpOut.destroy();

        return blurredBitmap;
    }
}
