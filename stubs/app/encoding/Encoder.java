// Stand-in for firebase-encoders' DataEncoder: writes an object to a stream.
package app.encoding;

import java.io.IOException;
import java.io.OutputStream;

public interface Encoder {
    void encode(OutputStream out, Object obj) throws IOException;
}
