// Stand-in for zxing's EncodeHintType (the DataMatrix hints: shape, minimum and maximum size).
package barcode;

public enum EncodeHintType {
    DATA_MATRIX_SHAPE,
    MIN_SIZE,
    MAX_SIZE
}
