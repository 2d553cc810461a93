// Stand-in for Crashlytics' report JSON transform: reads arrays of items and flat frame objects.
package app.report;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Parses each array element with the given parser; a frame object becomes a name-to-string map.
 */
public final class ReportJsonParser {
    public interface ObjectParser {
        Object parse(JsonReader jsonReader) throws IOException;
    }

    public static ReportList parseArray(JsonReader jsonReader, ObjectParser parser) throws IOException {
        List<Object> items = new ArrayList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            items.add(parser.parse(jsonReader));
        }
        jsonReader.endArray();
        return new ReportList(items);
    }

    public static Object parseFrame(JsonReader jsonReader) throws IOException {
        HashMap<String, String> frame = new HashMap<>();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            frame.put(jsonReader.nextName(), jsonReader.nextString());
        }
        jsonReader.endObject();
        return frame;
    }
}
