/*
 * Serializes java.sql.Timestamp through Gson's java.util.Date adapter. The factory answers only
 * for the exact raw type Timestamp. Writing hands the timestamp over as a Date, and reading
 * rebuilds a Timestamp from the Date's milliseconds.
 */
package app.sql;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Adapter for {@link java.sql.Timestamp} that delegates to the {@code java.util.Date} adapter
 * and converts the read date to a timestamp.
 */
public final class TimestampTypeAdapter extends TypeAdapter<Timestamp>
{
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Subclasses of Timestamp get null, so Gson moves on to its next factory for them.
            return typeToken.getRawType() == Timestamp.class ? (TypeAdapter<T>) new TimestampTypeAdapter(gson.getAdapter(Date.class)) : null;
        }
    };

    public final TypeAdapter<Date> dateAdapter;

    public TimestampTypeAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        Date date = dateAdapter.read(in);
        // A null Date passes through as null. Otherwise the new Timestamp holds only millisecond
        // precision.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Timestamp value) throws IOException {
        // Works because Timestamp extends Date.
        dateAdapter.write(out, value);
    }
}
