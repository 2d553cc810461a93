package app.util;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.media2.ParticleItem;

public final class NativeViewBridge {

    /**
     * Reads one page of the particle list: each entry carries the Lottie file's url and the
     * is_new / is_locked flags (1 = set).
     */
    public static List<ParticleItem> parseParticles(JSONArray array) throws JSONException {
        // An empty array gives an empty list. An entry that is not an object throws JSONException.
        List<ParticleItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            ParticleItem item = new ParticleItem();
            item.url = entry.optString("url", "");
            item.isNew = entry.optInt("is_new", 0);
            item.isLocked = entry.optInt("is_locked", 0);
            items.add(item);
        }
        return items;
    }

    /**
     * Calls omidBridge.method(args) in the ad's web view, as the OM SDK bridge does; a null view
     * is skipped.
     */
    public static void sendCommand(WebView view, String method, Object... args) {
        if (view != null) {
            // Each argument is JSON-encoded and becomes one parameter of the apply call.
            String params = new JSONArray(Arrays.asList(args)).toString();
            // The page skips the call when omidBridge is undefined, and no result is returned
            // here.
            view.evaluateJavascript("if(window.omidBridge!==undefined){omidBridge." + method + ".apply(omidBridge," + params + ")}", null);
        }
    }

    /**
     * Same as sendCommand.
     */
    public static void invoke(WebView view, String method, Object... args) {
        sendCommand(view, method, args);
    }
}
