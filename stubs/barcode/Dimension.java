// Stand-in for zxing's Dimension: a symbol width and height in modules.
package barcode;

public final class Dimension {
    public final int width;
    public final int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
