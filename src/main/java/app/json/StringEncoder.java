/*
 * Value encoder that passes a String unchanged to the writer's new_ method.
 */
package app.json;

import g0.com2_2;
import g0.com3_2;

import java.io.IOException;

public final class StringEncoder implements com2_2 {
    @Override // g0.com2_2
    public final void do_(Object obj, Object obj2) throws IOException {
        ((com3_2) obj2).new_((String) obj);
    }
}
