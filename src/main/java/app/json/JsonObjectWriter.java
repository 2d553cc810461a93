/*
 * Streams values as JSON through android.util.JsonWriter. It serves both as the field writer that
 * object encoders call and as the value writer that value encoders call. writeValue chooses by
 * runtime type in a fixed order: null; numbers; byte arrays as Base64; other arrays and
 * collections as JSON arrays; maps with String keys as objects; then an exact-class object encoder
 * inside braces, an exact-class value encoder, enum names, and finally the fallback encoder inside
 * braces. Each field method writes a name and then a value. ignoreNulls decides whether null
 * object fields are skipped or written as null.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import g0.aux_2;
import g0.com1_2;
import g0.com2_2;
import g0.com3_2;
import g0.con_2;
import g0.nul;
import g0.prn_2;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class JsonObjectWriter implements com1_2, com3_2 {
    /**
     * checkActive throws IllegalStateException whenever this is false; the constructor sets it to
     * true.
     */
    public boolean active;
    /**
     * Keyed by exact class, because writeValue looks up obj.getClass(), so a subclass does not
     * match its parent's encoder.
     */
    public final Map<Class<?>, prn_2<?>> objectEncoders;
    public final prn_2<Object> fallbackEncoder;
    public final boolean ignoreNulls;
    public final Map<Class<?>, com2_2<?>> valueEncoders;
    public final JsonWriter writer;

    /**
     * The Writer is wrapped in a new JsonWriter, while the maps are kept by reference, so later
     * changes to the registry's maps are seen here.
     */
    public JsonObjectWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean ignoreNulls) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    /**
     * Guards name and value writes: once active is false, such a write throws instead of emitting
     * JSON.
     */
    public final void checkActive() throws IOException {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    /**
     * With ignoreNulls set, a null value writes nothing, not even the name, e.g. writeField(null,
     * "a") leaves the output unchanged. Without it, the name is followed by null.
     */
    public final JsonObjectWriter writeField(Object obj, String str) throws IOException {
        if (this.ignoreNulls) {
            if (obj != null) {
                checkActive();
                this.writer.name(str);
                writeValue(obj);
            }
            return this;
        }
        checkActive();
        this.writer.name(str);
        if (obj == null) {
            this.writer.nullValue();
            return this;
        }
        return writeValue(obj);
    }

    @Override // g0.com1_2
    public final com1_2 for_(nul field, boolean z) throws IOException {
        String str = field.do_;
        checkActive();
        this.writer.name(str);
        checkActive();
        this.writer.value(z);
        return this;
    }

    @Override // g0.com1_2
    public final com1_2 do_(nul field, int i) throws IOException {
        String str = field.do_;
        checkActive();
        this.writer.name(str);
        checkActive();
        this.writer.value(i);
        return this;
    }

    @Override // g0.com1_2
    public final com1_2 if_(nul field, long j) throws IOException {
        String str = field.do_;
        checkActive();
        this.writer.name(str);
        checkActive();
        this.writer.value(j);
        return this;
    }

    @Override // g0.com1_2
    public final com1_2 case_(nul field, Object obj) throws IOException {
        return writeField(obj, field.do_);
    }

    public final JsonObjectWriter writeValue(Object obj) throws IOException {
        double[] doubles;
        prn_2 encoder = this.fallbackEncoder;
        if (obj == null) {
            this.writer.nullValue();
        } else {
            // Numbers are checked first, so a Number never reaches an encoder table even when one
            // is registered for its class.
            if (obj instanceof Number) {
                this.writer.value((Number) obj);
            } else if (obj.getClass().isArray()) {
                int i = 0;
                // A byte[] becomes a single Base64 string without line breaks rather than a JSON
                // array, e.g. {1, 2, 3} gives AQID.
                if (obj instanceof byte[]) {
                    byte[] bytes = (byte[]) obj;
                    checkActive();
                    this.writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                } else {
                    // Other arrays open a JSON array here and close it after the element loop.
                    // Primitive elements go straight to JsonWriter.
                    this.writer.beginArray();
                    if (obj instanceof int[]) {
                        int[] iArr = (int[]) obj;
                        int length = iArr.length;
                        while (i < length) {
                            this.writer.value(iArr[i]);
                            i++;
                        }
                    } else if (obj instanceof long[]) {
                        long[] jArr = (long[]) obj;
                        int length2 = jArr.length;
                        while (i < length2) {
                            long j = jArr[i];
                            checkActive();
                            this.writer.value(j);
                            i++;
                        }
                    } else {
                        if (obj instanceof double[]) {
                            doubles = (double[]) obj;
                            int length3 = doubles.length;
                            while (i < length3) {
                                // A NaN or infinite element makes JsonWriter throw, because
                                // lenient mode is not enabled here.
                                this.writer.value(doubles[i]);
                                i++;
                            }
                        } else {
                            if (!(obj instanceof boolean[])) {
                                // Boxed number arrays and object arrays recurse per element, so
                                // nested arrays and null elements follow the same rules as
                                // top-level values.
                                if (obj instanceof Number[]) {
                                    Number[] numberArr = (Number[]) obj;
                                    int length4 = numberArr.length;
                                    while (i < length4) {
                                        writeValue((Object) numberArr[i]);
                                        i++;
                                    }
                                } else {
                                    Object[] objArr = (Object[]) obj;
                                    int length5 = objArr.length;
                                    while (i < length5) {
                                        writeValue(objArr[i]);
                                        i++;
                                    }
                                }
                            } else {
                                boolean[] zArr = (boolean[]) obj;
                                int length6 = zArr.length;
                                while (i < length6) {
                                    this.writer.value(zArr[i]);
                                    i++;
                                }
                            }
                        }
                    }
                    this.writer.endArray();
                }
            } else {
                // Collections keep their iterator order, e.g. a List of 1 and 2 writes [1,2].
                if (obj instanceof Collection) {
                    Collection collection = (Collection) obj;
                    this.writer.beginArray();
                    Iterator it = collection.iterator();
                    while (it.hasNext()) {
                        writeValue(it.next());
                    }
                    this.writer.endArray();
                } else {
                    // Each entry becomes a field via writeField, so map values obey ignoreNulls. A
                    // non-String key fails the cast and is rethrown as con_2, naming the key and
                    // its class.
                    if (obj instanceof Map) {
                        Map map = (Map) obj;
                        this.writer.beginObject();
                        Iterator it2 = map.entrySet().iterator();
                        while (it2.hasNext()) {
                            Map.Entry entry = (Map.Entry) it2.next();
                            Object key = entry.getKey();
                            try {
                                writeField(entry.getValue(), (String) key);
                            } catch (ClassCastException e) {
                                throw new con_2(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                            }
                        }
                        this.writer.endObject();
                    } else {
                        // An object encoder writes its fields between braces that writeValue opens
                        // and closes for it, while a value encoder writes a bare value.
                        aux_2 objectEncoder = this.objectEncoders.get(obj.getClass());
                        if (objectEncoder != null) {
                            this.writer.beginObject();
                            objectEncoder.do_(obj, this);
                            this.writer.endObject();
                        } else {
                            aux_2 valueEncoder = this.valueEncoders.get(obj.getClass());
                            if (valueEncoder != null) {
                                valueEncoder.do_(obj, this);
                            } else if (obj instanceof Enum) {
                                String name = ((Enum) obj).name();
                                checkActive();
                                this.writer.value(name);
                            } else {
                                // The fallback sees an already-open object. The registry's
                                // fallback, MapEntryEncoder variant 0, throws before writing any
                                // field and names the class.
                                this.writer.beginObject();
                                encoder.do_(obj, this);
                                this.writer.endObject();
                            }
                        }
                    }
                }
            }
        }
        return this;
    }

    @Override // g0.com3_2
    public final com3_2 try_(boolean z) throws IOException {
        checkActive();
        this.writer.value(z);
        return this;
    }

    @Override // g0.com3_2
    public final com3_2 new_(String str) throws IOException {
        checkActive();
        this.writer.value(str);
        return this;
    }
}
