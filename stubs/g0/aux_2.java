// Stand-in for firebase-encoders' BaseEncoder (encode(value, context)), under the name the app/json copies import.
package g0;

import java.io.IOException;

public interface aux_2 {
    void do_(Object obj, Object obj2) throws IOException;
}
