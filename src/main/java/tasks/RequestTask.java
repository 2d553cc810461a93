package tasks;

import java.util.HashSet;

import org.json.JSONObject;

import session.SessionState;

// Base class for request tasks. Holds the set of allowed view ids, the JSON payload and the creation time.
public abstract class RequestTask extends QueuedTask {

    public final HashSet<String> allowedKeys;
    public final JSONObject payload;
    public final long timestamp;

    public RequestTask(SessionState sessionState, HashSet<String> allowedKeys,
                       JSONObject payload, long timestamp) {
        super(sessionState);
        // The set is copied, so later changes to the caller's set do not affect which views this
        // task may update.
        this.allowedKeys = new HashSet<>(allowedKeys);
        this.payload = payload;
        // Compared with each view's lastUpdate; only views not updated after this time receive the
        // payload.
        this.timestamp = timestamp;
    }
}
