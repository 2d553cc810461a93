/*
 * Reads and writes Date values, or a subtype of Date, as JSON strings in caller-chosen date and
 * time styles. The constructor builds an ordered list of formats: US locale, then the default
 * locale when it differs, then a Java 9+ US variant. read tries them in order, then ISO 8601. It
 * passes the result through DateType.adapt to get the target type. write and toString use only the
 * first format.
 */
package app.date;

import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import app.util.StringHelpers;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class DefaultDateTypeAdapter<T extends Date> extends TypeAdapter {
    /**
     * Entry 0 is always the US-locale format and drives both write and toString.
     */
    public final ArrayList formats = new ArrayList();
    /**
     * Turns each parsed plain Date into the type this adapter produces.
     */
    public final DateType<T> dateType;

    public abstract static class DateType<T extends Date> {
        /**
         * Identity conversion, for when plain Date is the target.
         */
        public static final DateType DEFAULT = new DateType(Date.class) {
            @Override
            public final Date adapt(Date date) {
                return date;
            }
        };
        public final Class<T> valueClass;

        public DateType(Class<T> cls) {
            this.valueClass = cls;
        }

        /**
         * Called only on successfully parsed values, never on a JSON null.
         */
        public abstract T adapt(Date date);
    }

    public DefaultDateTypeAdapter(DateType dateType, int dateStyle, int timeStyle) {
        // A null dateType fails here with NullPointerException rather than on the first read.
        Objects.requireNonNull(dateType);
        this.dateType = dateType;
        this.formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            this.formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
        }
        if (com.google.gson.internal.JavaVersion.getMajorJavaVersion() >= 9) {
            // Asked for with the same styles the caller passed.
            this.formats.add(com.google.gson.internal.PreJava9DateFormatProvider.getUsDateTimeFormat(dateStyle, timeStyle));
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // token 9 marks a JSON null
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        ArrayList arrayList = this.formats;
        // Stays null only if every format throws, which is what triggers the ISO 8601 fallback
        // below.
        Date date = null;
        synchronized (arrayList) {
            Iterator it = this.formats.iterator();
            while (it.hasNext()) {
                DateFormat dateFormat = (DateFormat) it.next();
                try {
                    date = dateFormat.parse(s);
                    // Stops at the first format that parses, so earlier entries take priority.
                    break;
                } catch (ParseException e) {
                }
            }
        }
        if (date == null) {
            try {
                date = com.google.gson.internal.bind.util.ISO8601Utils.parse(s, new ParsePosition(0));
            } catch (ParseException e) {
                StringBuilder append = StringHelpers.builderOfThree("Failed parsing '", s, "' as Date; at path ");
                append.append(in.getPreviousPath());
                // Message carries the raw input and the path of the value just consumed.
                throw new com.google.gson.JsonSyntaxException(append.toString(), e);
            }
        }
        return this.dateType.adapt(date);
    }

    @Override
    public final void write(JsonWriter out, Object obj) throws IOException {
        Date date = (Date) obj;
        if (date == null) {
            out.nullValue();
        } else {
            // dateType is not consulted when writing; any Date is formatted with the US-locale
            // format.
            DateFormat dateFormat = (DateFormat) this.formats.get(0);
            String value;
            // Same lock as read, since the format object is shared.
            synchronized (this.formats) {
                value = dateFormat.format(date);
            }
            out.value(value);
        }
    }

    @Override
    public final String toString() {
        DateFormat dateFormat = (DateFormat) this.formats.get(0);
        // Shows the actual pattern when available; otherwise only the format's class name.
        if (dateFormat instanceof SimpleDateFormat) {
            return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) dateFormat).toPattern() + ")";
        }
        return "DefaultDateTypeAdapter(" + dateFormat.getClass().getSimpleName() + ")";
    }
}
