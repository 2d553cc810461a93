/*
 * Runs a JSON payload through the session's change check on the executor thread. Then, on the main
 * thread, it sends the payload as a setNativeViewHierarchy command to each registered view whose
 * id is allowed and whose last update is not newer than the task. Either way it ends with the base
 * finishTask, which lets the serial queue start its next task.
 */
package tasks;

import android.text.TextUtils;

import view.ViewRecord;

import json.JsonUtils;
import registry.ViewRegistry;
import session.SessionState;
import app.util.NativeViewBridge;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

// Compares the incoming payload against the last known JSON before
// pushing the rendered result to registered views. If the payload is
// unchanged, the result is discarded to avoid redundant updates.
public final class CheckedRequestTask extends RequestTask {
    @Override
    public final Object doInBackground(Object... voids) {
        SessionState host = (SessionState) host_;
        JSONObject lastJson = host.lastJson;
        JSONObject payload = this.payload;
        String json;
        // The serial queue runs one task at a time, so this read of lastJson and the write below
        // never overlap another task's.
        if (JsonUtils.isUnchanged(payload, lastJson)) {
            json = null;
        } else {
            host.lastJson = payload;
            json = payload.toString();
        }
        return  json;
    }

    @Override
    public final void onPostExecute(Object o) {
        finishTask((String) o);
    }

    public CheckedRequestTask(
            SessionState host,
            HashSet<String> allowedKeys,
            JSONObject context,
            long timeCreated
    ) {
        super(host, allowedKeys, context, timeCreated);
    }

    @Override
    public final void finishTask(String json) {
        // Null or empty means the payload was unchanged, so the view loop is skipped, but the
        // queue is still advanced below.
        if (!TextUtils.isEmpty(json)) {
            ViewRegistry viewRegistry = ViewRegistry.instance;
            if (viewRegistry != null) {
                Collection<ViewRecord> registeredViews = Collections.unmodifiableCollection(viewRegistry.views);
                for (ViewRecord record : registeredViews) {
                    // A view updated after this task was created is left alone. A timestamp of 100
                    // against a lastUpdate of 120 fails, while 120 against 120 passes and the view
                    // is marked status 2.
                    if (allowedKeys.contains(record.viewId) && (timestamp >= record.state.lastUpdate)) {
                        record.state.status = 2;
                        NativeViewBridge.sendCommand(record.state.getTag(), "setNativeViewHierarchy", json);
                    }
                }
            }
        }
        // Must run even when nothing was sent; it clears the executor's current task and starts
        // the next pending one.
        super.finishTask(json);
    }
}
