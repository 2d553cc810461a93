// Stand-in for firebase-encoders' ValueEncoderContext: adds one bare boolean or string value.
package g0;

import java.io.IOException;

public interface com3_2 {
    com3_2 try_(boolean z) throws IOException;

    com3_2 new_(String str) throws IOException;
}
