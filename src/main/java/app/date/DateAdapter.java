/*
 * Converts java.util.Date to and from JSON strings for Gson. FACTORY gives a fresh adapter only
 * when the requested raw type is exactly Date. The constructor builds an ordered list of formats.
 * read tries each one in turn, then falls back to ISO 8601, and throws with the JSON path if all
 * of them fail. write always uses the first format, and both methods lock the shared list while
 * formatting.
 */
package app.date;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;
import app.util.StringHelpers;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class DateAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(com.google.gson.Gson gson, TypeToken<T> type) {
            // Returning null for any other raw type lets Gson try its next factory; subclasses of
            // Date do not match because the check is exact equality.
            return type.getRawType() == Date.class ? (TypeAdapter<T>) new DateAdapter() : null;
        }
    };
    /**
     * Order matters: read tries entries first to last, and write only ever uses entry 0.
     */
    public final ArrayList<DateFormat> formats = new ArrayList();

    public DateAdapter() {
        this.formats.add(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US));
        // Skipped when the default locale is US, since it would repeat the first entry.
        if (!Locale.getDefault().equals(Locale.US)) {
            this.formats.add(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM));
        }
        if (com.google.gson.internal.JavaVersion.getMajorJavaVersion() >= 9) {
            this.formats.add(com.google.gson.internal.PreJava9DateFormatProvider.getUsDateTimeFormat(2, 2));
        }
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        // token 9 marks a JSON null
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        // Locked because DateFormat instances hold mutable state and one adapter may be shared;
        // write locks the same list.
        synchronized (this.formats) {
            Iterator it = this.formats.iterator();
            while (it.hasNext()) {
                try {
                    Date date = ((DateFormat) it.next()).parse(s);
                    return date;
                } catch (ParseException e) {
                }
            }
        }
        try {
            // Last resort after every locale format has failed.
            Date parsed = com.google.gson.internal.bind.util.ISO8601Utils.parse(s, new ParsePosition(0));
            return parsed;
        } catch (ParseException e2) {
            // The message carries the raw input and the path of the value just consumed.
            StringBuilder append = StringHelpers.builderOfThree("Failed parsing '", s, "' as Date; at path ");
            append.append(in.getPreviousPath());
            throw new com.google.gson.JsonSyntaxException(append.toString(), e2);
        }
    }

    @Override
    public void write(JsonWriter out, Object o) throws IOException {
        Date value = (Date) o;
        if (value == null) {
            out.nullValue();
            return;
        }
        // Output is always US medium style whatever the default locale, which is also the first
        // format read tries.
        DateFormat dateFormat = this.formats.get(0);
        String text;
        synchronized (this.formats) {
            text = dateFormat.format(value);
        }
        out.value(text);
    }
}
