/*
 * Holds heartbeat entries in a set shared through a volatile static instance field and exposes
 * them as a read-only view.
 */
package app.heartbeat;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HeartbeatStore {
    public static volatile HeartbeatStore instance;

    public final HashSet< HeartbeatEntry> heartbeats = new HashSet<>();

    public final Set<HeartbeatEntry> getHeartbeats() {
        synchronized(heartbeats) {
            // The returned view is live, so later additions to the set show through it.
            return Collections.unmodifiableSet(heartbeats);
        }
    }
}
