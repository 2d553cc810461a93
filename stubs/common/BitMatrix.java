// Stand-in for zxing's BitMatrix: a width x height bit grid packed 32 bits to an int.
package common;

public final class BitMatrix {
    public final int width;
    public final int height;
    public final int rowSize;
    public final int[] bits;

    public BitMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        this.rowSize = (width + 31) / 32;
        this.bits = new int[rowSize * height];
    }

    public boolean get(int x, int y) {
        return ((bits[y * rowSize + x / 32] >>> (x & 31)) & 1) != 0;
    }

    /**
     * Nothing is checked here. zxing rejects a negative corner, a size under 1 or a region past
     * the edge.
     */
    public void setRegion(int left, int top, int width, int height) {
        for (int y = top; y < top + height; y++) {
            for (int x = left; x < left + width; x++) {
                bits[y * rowSize + x / 32] |= 1 << (x & 31);
            }
        }
    }
}
