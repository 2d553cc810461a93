// Stand-in for zxing's ByteMatrix: a width x height grid of 0/1 bytes.
package matrix;

public final class ByteMatrix {
    public final int width;
    public final int height;
    private final byte[] cells;

    public ByteMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        this.cells = new byte[width * height];
    }

    public byte get(int x, int y) {
        return cells[y * width + x];
    }

    public void set(int x, int y, boolean value) {
        cells[y * width + x] = (byte) (value ? 1 : 0);
    }
}
