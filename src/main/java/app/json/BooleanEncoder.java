/*
 * Value encoder that writes a Boolean by unboxing it and passing it to the writer's try_.
 */
package app.json;

import g0.com2_2;
import g0.com3_2;

import java.io.IOException;

public final class BooleanEncoder implements com2_2 {
    @Override // g0.com2_2
    public final void do_(Object obj, Object obj2) throws IOException {
        ((com3_2) obj2).try_(((Boolean) obj).booleanValue());
    }
}
