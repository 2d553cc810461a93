// Stand-in for zxing's ASCII encodation: one codeword per ASCII character (value + 1), two for others (235, value - 127).
package encoders;

import datamatrix.CurveLutScript;
import datamatrix.Encoder;

public final class AudioStateSource implements Encoder {
    @Override
    public void encode(CurveLutScript context) {
        // zxing also packs a pair of digits into one codeword.
        char c = context.getCurrentChar();
        if (c < 128) {
            context.writeCodeword((char) (c + 1));
        } else {
            context.writeCodeword((char) 235);
            context.writeCodeword((char) (c - 127));
        }
        context.pos++;
    }
}
