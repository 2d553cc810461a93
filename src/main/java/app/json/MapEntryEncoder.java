/*
 * Object encoder whose behaviour depends on variant. Variant 0 throws con_2 naming the type it
 * cannot encode. Any other variant writes a Map.Entry's key and value as two fields through the
 * writer's case_, using field descriptors from j0.com1_2.
 */
package app.json;

import g0.com1_2;
import g0.con_2;
import g0.prn_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryEncoder implements prn_2 {
    // 0: fallback that rejects unknown types, otherwise: map entry encoder
    public final int variant;

    public MapEntryEncoder(int i) {
        this.variant = i;
    }

    @Override // g0.prn_2
    public final void do_(Object obj, Object obj2) throws IOException {
        switch (this.variant) {
            case 0:
                com1_2 valueWriter2 = (com1_2) obj2;
                throw new con_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            default:
                Map.Entry entry = (Map.Entry) obj;
                com1_2 valueWriter = (com1_2) obj2;
                Charset charset = j0.com1_2.case_;
                valueWriter.case_(j0.com1_2.else_, entry.getKey());
                valueWriter.case_(j0.com1_2.goto_, entry.getValue());
                return;
        }
    }
}
