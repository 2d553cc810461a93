/*
 * Static wrappers that choose a hardware or software allocator for an ImageDecoder and set a
 * window's display-cutout mode.
 */
package app.platform;

import android.graphics.ImageDecoder;
import android.view.WindowManager;

public final class ImageDecoderHelper {

    public static void setHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        // The mode is written as given, without checks.
        params.layoutInDisplayCutoutMode = mode;
    }

    public static void setSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
