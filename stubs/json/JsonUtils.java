// Stand-in for the OM SDK's JSON helper: whether a new payload equals the last one sent.
package json;

import org.json.JSONObject;

public final class JsonUtils {
    public static boolean isUnchanged(JSONObject payload, JSONObject last) {
        return payload == last || (payload != null && last != null && payload.toString().equals(last.toString()));
    }
}
