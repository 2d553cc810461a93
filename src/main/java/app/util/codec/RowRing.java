/*
 * Keeps a fixed set of Rows, each holding (numBytes + 4) * 17 + 1 bytes, and expands them into a
 * scaled byte matrix. rowIndex starts at -1, so currentRow throws until rowIndex is set within
 * 0..rowCount-1.
 */
package app.util.codec;

public final class RowRing {

  public final Row[] rows;
  public final int rowBytes;
  public final int rowCount;
  public int rowIndex;

  public RowRing(int rowCount, int numBytes) {
    this.rows = new Row[rowCount];
    for (int i = 0, len = rows.length; i < len; i++) {
      this.rows[i] = new Row((numBytes + 4) * 17 + 1);
    }
    rowBytes = numBytes * 17;
    this.rowCount = rowCount;
    this.rowIndex = -1;
  }

  public final Row currentRow() {
    return rows[rowIndex];
  }

  /**
   * Repeats each row height times and each byte width times, filling the output from the bottom
   * up. With rowCount 2 and height 3, row 0 fills indexes 5, 4 and 3; width 2 turns [a, b] into
   * [a, a, b, b]. Each output array's length comes from data.length, not rowBytes.
   */
  public final byte[][] toScaledBytes(int width, int height) {
    final int rowCount = this.rowCount;
    final byte[][] scaledRows = new byte[rowCount * height][rowBytes * width];
    for (int i = 0, len = rowCount * height; i < len; i++) {
      final byte[] src = rows[i / height].data;
      final byte[] target = new byte[src.length * width];
      for (int j = 0, lens = target.length; j < lens; j++) {
        target[j] = src[j / width];
      }
      scaledRows[len - i - 1] = target;
    }
    return scaledRows;
  }
}
