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

    public static String toJson(Bundle bundleObj, String str) throws JSONException {
        JSONObject object = new JSONObject();
        JSONObject object2 = new JSONObject();
        for (String str2 : bundleObj.keySet()) {
            object2.put(str2, bundleObj.get(str2));
        }
        object.put("name", str);
        object.put("parameters", object2);
        return object.toString();
    }

    @Override
    public final void subscribe(LogMessageListener logMessageListener) {
        eventSink = logMessageListener;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
