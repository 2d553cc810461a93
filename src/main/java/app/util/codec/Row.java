/*
 * A fixed-size byte buffer paired with a mutable used count that starts at 0.
 */
package app.util.codec;

public final class Row {
  public final byte[] data;
  public int used;

  public Row(int numBytes) {
    this.data = new byte[numBytes];
    this.used = 0;
  }
}
