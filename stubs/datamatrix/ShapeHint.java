// Stand-in for zxing's SymbolShapeHint.
package datamatrix;

public enum ShapeHint {
    FORCE_NONE
}
