// Stand-in for zxing's DataMatrix encodation interface: encodes from the context's position on.
package datamatrix;

public interface Encoder {
    void encode(CurveLutScript context);
}
