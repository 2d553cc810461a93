// Stand-in for the OM SDK's tree-walker state: the last JSON sent to the sessions.
package session;

import org.json.JSONObject;

import tasks.QueuedTask;

public final class SessionState implements QueuedTask.TaskHost {
    public JSONObject lastJson;
}
