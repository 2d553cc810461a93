/*
 * Sends a payload to allowed views without the change check and without touching the session's
 * lastJson, then advances the serial queue.
 */
package tasks;

import view.ViewRecord;

import registry.ViewRegistry;
import session.SessionState;
import app.util.NativeViewBridge;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

// Pushes the payload to the matching registered views without comparing
// it to the last sent JSON. Views already in status 3 are skipped.
public final class ForcedRequestTask extends RequestTask {
    @Override
    public final Object doInBackground(Object... voids) {
        // There is no comparison, so even an unchanged payload yields a non-null string.
        return payload.toString();
    }

    @Override
    public final void onPostExecute(Object o) {
        finishTask((String) o);
    }

    public ForcedRequestTask(
            SessionState host,
            HashSet<String> allowedKeys,
            JSONObject context,
            long timeCreated
    ) {
        super(host, allowedKeys, context, timeCreated);
    }

    @Override
    public final void finishTask(String json) {
        ViewRegistry viewRegistry = ViewRegistry.instance;
        if (viewRegistry != null) {
            Collection<ViewRecord> registeredViews = Collections.unmodifiableCollection(
                viewRegistry.views);
            for (ViewRecord record : registeredViews) {
                // The id and timestamp tests match CheckedRequestTask. Status 2 views still pass,
                // but once a view is set to 3, a later forced task skips it until something
                // changes its status.
                if (allowedKeys.contains(record.viewId) && (timestamp >= record.state.lastUpdate &&
                        record.state.status != 3)) {
                    record.state.status = 3;
                    NativeViewBridge.sendCommand(record.state.getTag(), "setNativeViewHierarchy", json);
                }
            }
        }
        super.finishTask(json);
    }
}
