// Stand-in for zxing's X12 encodation: not rebuilt; it hands the message back to ASCII encodation (mode 0).
package datamatrix;

public final class X12Encoder implements Encoder {
    @Override
    public void encode(CurveLutScript context) {
        context.newEncoding = 0;
    }
}
