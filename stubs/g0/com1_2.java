// Stand-in for firebase-encoders' ObjectEncoderContext: adds named fields (add(field, value)).
package g0;

import java.io.IOException;

public interface com1_2 {
    com1_2 for_(nul field, boolean z) throws IOException;

    com1_2 do_(nul field, int i) throws IOException;

    com1_2 if_(nul field, long j) throws IOException;

    com1_2 case_(nul field, Object obj) throws IOException;
}
