/*
 * Carries a JSON object together with the task queue it belongs to; owner is fixed, json can
 * change.
 */
package app.view;

import org.json.JSONObject;

public final class ViewPayload implements app.task.QueuedTask.StateHolder {
    public JSONObject json;
    public final app.task.TaskQueue owner;

    public ViewPayload(app.task.TaskQueue queue) {
        this.owner = queue;
    }
}
