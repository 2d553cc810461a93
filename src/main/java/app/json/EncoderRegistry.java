/*
 * Holds the encoder tables that JsonStreamEncoder hands to each JsonObjectWriter. encoders maps
 * classes to object encoders, and cache maps classes to value encoders, starting with String,
 * Boolean and Date. fallback, the variant-0 MapEntryEncoder, handles any type found in neither
 * table. The constructor and registerEncoder each remove a class from one table when adding it to
 * the other, so these two paths never leave a class in both.
 */
package app.json;

import g0.com2_2;
import g0.com3_2;
import g0.prn_2;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class EncoderRegistry implements h0.aux_2<EncoderRegistry> {
    public static final BooleanEncoder booleanEncoder;
    public static final DateEncoder dateEncoder;
    public static final StringEncoder stringEncoder;
    public static final MapEntryEncoder unknownTypeEncoder;
    public final HashMap cache;
    public final MapEntryEncoder fallback;
    public final HashMap encoders = new HashMap();
    public boolean ignoreNulls = false;

    public static final class DateEncoder implements com2_2 {
        public static final SimpleDateFormat formatter;

        static {
            // Output is date, T, hours:minutes:seconds, a dot, milliseconds and a literal Z. The
            // zone must be UTC for that literal Z to be correct.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            formatter = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override // g0.com2_2
        public final void do_(Object obj, Object obj2) throws IOException {
            ((com3_2) obj2).new_(formatter.format((Date) obj));
        }
    }

    static {
        unknownTypeEncoder = new MapEntryEncoder(0);
        stringEncoder = new StringEncoder();
        booleanEncoder = new BooleanEncoder();
        dateEncoder = new DateEncoder();
    }

    public EncoderRegistry() {
        HashMap hashMap = new HashMap();
        this.cache = hashMap;
        this.fallback = unknownTypeEncoder;
        hashMap.put(String.class, stringEncoder);
        this.encoders.remove(String.class);
        hashMap.put(Boolean.class, booleanEncoder);
        this.encoders.remove(Boolean.class);
        hashMap.put(Date.class, dateEncoder);
        this.encoders.remove(Date.class);
    }

    /**
     * Returns the registry itself so that registrations can be chained.
     */
    public final h0.aux_2 registerEncoder(Class cls, prn_2 encoder) {
        this.encoders.put(cls, encoder);
        this.cache.remove(cls);
        return this;
    }
}
