// Stand-in for zxing's SymbolInfo: the square single-region ECC 200 symbols (10x10 to 26x26) and their capacities.
package datamatrix;

import barcode.Dimension;

public final class SymbolInfo {
    private static final int[][] SQUARES = {
            {10, 3, 5}, {12, 5, 7}, {14, 8, 10}, {16, 12, 12}, {18, 18, 14}, {20, 22, 18}, {22, 30, 20}, {24, 36, 24}, {26, 44, 28}};
    public final int dataCapacity;
    public final int errorCodewords;
    public final int rsBlockError;
    public final int matrixWidth;
    public final int matrixHeight;

    SymbolInfo(int size, int dataCapacity, int errorCodewords) {
        this.matrixWidth = size - 2;
        this.matrixHeight = size - 2;
        this.dataCapacity = dataCapacity;
        this.errorCodewords = errorCodewords;
        this.rsBlockError = errorCodewords;
    }

    /**
     * Only the nine squares up to 26x26 are searched, so 45 or more codewords throw here, whereas
     * zxing also tries rectangles and larger symbols up to 144x144.
     */
    public static SymbolInfo lookup(int dataCodewords, ShapeHint shape, Dimension minSize, Dimension maxSize) {
        for (int[] s : SQUARES) {
            boolean fits = (minSize == null || s[0] >= minSize.width) && (maxSize == null || s[0] <= maxSize.width);
            if (fits && dataCodewords <= s[1]) {
                return new SymbolInfo(s[0], s[1], s[2]);
            }
        }
        throw new IllegalArgumentException("Can't find a symbol arrangement that matches the message. Data codewords: " + dataCodewords);
    }

    public int getInterleavedBlockCount() {
        return 1;
    }

    public int getDataLengthForInterleavedBlock(int index) {
        return dataCapacity;
    }

    public int getHorizontalDataRegions() {
        return 1;
    }

    public int getVerticalDataRegions() {
        return 1;
    }

    public int getSymbolWidth() {
        return matrixWidth + 2;
    }
}
