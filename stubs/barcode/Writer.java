// Stand-in for zxing's Writer under the copy's shape: encodes contents as a barcode bit matrix.
package barcode;

import java.util.EnumMap;

import common.BitMatrix;

public interface Writer {
    BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints);
}
