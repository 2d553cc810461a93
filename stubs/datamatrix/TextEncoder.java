// Stand-in for zxing's Text encodation: not rebuilt; it hands the message back to ASCII encodation (mode 0).
package datamatrix;

public final class TextEncoder implements Encoder {
    @Override
    public void encode(CurveLutScript context) {
        context.newEncoding = 0;
    }
}
