/*
 * Does the work of a curves kernel on the CPU: setVar unpacks the packed bytes into the tables
 * array, and process maps every pixel through them. setVar has to run before process, otherwise
 * every table entry is still 0 and each channel of every pixel maps to 0.
 */
package filters;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RenderScript;

/**
 * The curves step of FilterEngine, in Java: var 0 holds four 256-entry tables (alpha, red, green,
 * blue, in that order) that map each channel of every pixel.
 */
public final class CurvesScript {
    public final Element arrayElement;
    public final int[] tables = new int[1024];

    public CurvesScript(RenderScript renderScript) {
        this.arrayElement = Element.I32(renderScript);
    }

    /**
     * index, element and dims are ignored; only the packer's bytes are read.
     */
    public void setVar(int index, FieldPacker packer, Element element, int[] dims) {
        byte[] data = packer.getData();
        // Each entry is four little-endian bytes; a packer shorter than 4096 bytes fills only the
        // leading entries and the rest keep their earlier values.
        for (int i = 0; i < tables.length && i * 4 + 3 < data.length; i++) {
            tables[i] = (data[i * 4] & 0xFF) | (data[i * 4 + 1] & 0xFF) << 8 | (data[i * 4 + 2] & 0xFF) << 16 | (data[i * 4 + 3] & 0xFF) << 24;
        }
    }

    public void process(Allocation in, Allocation out) {
        Bitmap bitmap = Bitmap.createBitmap(in.getType().getX(), in.getType().getY(), Bitmap.Config.ARGB_8888);
        in.copyTo(bitmap);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Alpha indexes 0..255, red 256..511, green 512..767 and blue 768..1023: a red value
            // of 200 reads tables[456].
            pixels[i] = tables[c >>> 24] << 24 | tables[256 + (c >> 16 & 0xFF)] << 16 | tables[512 + (c >> 8 & 0xFF)] << 8 | tables[768 + (c & 0xFF)];
        }
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        out.copyFrom(bitmap);
    }

    public void destroy() {
    }
}
