/*
 * Replaces each pixel with the average colour of the brightness level that is most common in its
 * 7x7 neighbourhood (RADIUS 3, cut off at the image edges), keeping the pixel's own alpha. setVar
 * stores the level count, prepare turns it into levelCount, and process does the filtering.
 * prepare has to come first: until then levelCount is 0 and process would index arrays of length
 * 0.
 */
package filters;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

/**
 * The oil-paint step of FilterEngine (filter 24), in Java: each pixel takes the mean colour of the
 * most common brightness level around it. Var 0 is the number of brightness levels.
 */
public final class OilPaintScript {
    public static final int RADIUS = 3;
    public float levels = 20f;
    public int levelCount;

    public OilPaintScript(RenderScript renderScript) {
    }

    public void setVar(int index, float value) {
        levels = value;
    }

    public void prepare() {
        // At least 1; with exactly 1 every pixel falls in level 0 and the result is the plain mean
        // colour of its window.
        levelCount = Math.max(1, (int) levels);
    }

    public void process(Allocation in, Allocation out) {
        int width = in.getType().getX();
        int height = in.getType().getY();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        in.copyTo(bitmap);
        int[] src = new int[width * height];
        int[] dst = new int[src.length];
        int[] level = new int[src.length];
        bitmap.getPixels(src, 0, width, 0, 0, width, height);
        for (int i = 0; i < src.length; i++) {
            int c = src[i];
            // R+G+B (0..765) is scaled to 0..levelCount-1: with 20 levels white gives 19, and a
            // sum of 384 gives 384*19/765 = 9.
            level[i] = ((c >> 16 & 0xFF) + (c >> 8 & 0xFF) + (c & 0xFF)) * (levelCount - 1) / 765;
        }
        int[] count = new int[levelCount];
        int[] red = new int[levelCount];
        int[] green = new int[levelCount];
        int[] blue = new int[levelCount];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The histograms are reset for every pixel, so the cost grows with width x height
                // x 49 window pixels.
                java.util.Arrays.fill(count, 0);
                java.util.Arrays.fill(red, 0);
                java.util.Arrays.fill(green, 0);
                java.util.Arrays.fill(blue, 0);
                int best = 0;
                for (int j = Math.max(0, y - RADIUS); j <= Math.min(height - 1, y + RADIUS); j++) {
                    for (int i = Math.max(0, x - RADIUS); i <= Math.min(width - 1, x + RADIUS); i++) {
                        int p = j * width + i;
                        int l = level[p];
                        count[l]++;
                        red[l] += src[p] >> 16 & 0xFF;
                        green[l] += src[p] >> 8 & 0xFF;
                        blue[l] += src[p] & 0xFF;
                        // Only a strictly larger count takes over, so on a tie the level that
                        // reached that count first stays best.
                        if (count[l] > count[best]) {
                            best = l;
                        }
                    }
                }
                // count[best] is at least 1, because the first pixel counted always beats an empty
                // level 0, so the divisions are safe.
                dst[y * width + x] = (src[y * width + x] & 0xFF000000) | red[best] / count[best] << 16 | green[best] / count[best] << 8 | blue[best] / count[best];
            }
        }
        bitmap.setPixels(dst, 0, width, 0, 0, width, height);
        out.copyFrom(bitmap);
    }

    public void destroy() {
    }
}
