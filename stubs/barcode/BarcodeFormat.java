// Stand-in for zxing's BarcodeFormat (the format the DataMatrix writer accepts).
package barcode;

public enum BarcodeFormat {
    DATA_MATRIX
}
