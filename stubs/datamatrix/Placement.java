// Stand-in for zxing's DataMatrix DefaultPlacement: puts each codeword's 8 bits into the module grid (-1 = not yet set).
package datamatrix;

import java.util.Arrays;

/**
 * Only has module and utah. zxing's DefaultPlacement also lays out the whole grid with place().
 */
public final class Placement {
    public final String codewords;
    public final int numCols;
    public final int numRows;
    public final byte[] bits;

    public Placement(String codewords, int numCols, int numRows) {
        this.codewords = codewords;
        this.numCols = numCols;
        this.numRows = numRows;
        this.bits = new byte[numCols * numRows];
        Arrays.fill(bits, (byte) -1);
    }

    /** Sets module (row, col), wrapped around the edges, to bit 1..8 (1 = most significant) of codeword pos. */
    public void module(int row, int col, int pos, int bit) {
        if (row < 0) {
            row += numRows;
            col += 4 - ((numRows + 4) % 8);
        }
        if (col < 0) {
            col += numCols;
            row += 4 - ((numCols + 4) % 8);
        }
        int v = codewords.charAt(pos);
        bits[row * numCols + col] = (byte) ((v & (1 << (8 - bit))) != 0 ? 1 : 0);
    }

    /** Places codeword pos in the standard "utah" shape whose lower right module is (row, col). */
    public void utah(int row, int col, int pos) {
        module(row - 2, col - 2, pos, 1);
        module(row - 2, col - 1, pos, 2);
        module(row - 1, col - 2, pos, 3);
        module(row - 1, col - 1, pos, 4);
        module(row - 1, col, pos, 5);
        module(row, col - 2, pos, 6);
        module(row, col - 1, pos, 7);
        module(row, col, pos, 8);
    }
}
