/*
 * Turns each received event into a JSON string prefixed with "$A$:" and passes it to the listener
 * set by subscribe. Events that arrive before subscribe is called are dropped, and a JSON error
 * silently drops that one event.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import app.logging2.LogMessageListener;
import app.logging2.LogSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

public final class FirebaseEventForwarder implements EventListener, LogSubscriber {
    public LogMessageListener eventSink;

    @Override
    public final void onEvent(Bundle bundle, String origin) {
        LogMessageListener logMessageListener = eventSink;
        if (logMessageListener != null) {
            try {
                logMessageListener.onMessage("$A$:" + toJson(bundle, origin));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Copies each bundle key into a nested object; for example, name "e" with key "x" set to 1
     * gives name "e" and parameters {"x":1}.
     */
    public static String toJson(Bundle bundle, String name) throws JSONException {
        JSONObject object = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        object.put("name", name);
        object.put("parameters", parameters);
        return object.toString();
    }

    @Override
    public final void subscribe(LogMessageListener logMessageListener) {
        eventSink = logMessageListener;
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }
}
