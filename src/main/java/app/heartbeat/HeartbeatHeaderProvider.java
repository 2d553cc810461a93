/*
 * Builds a header of space-separated name/value tokens. Entries passed to the constructor are
 * formatted once, and entries from the store are appended on each getHeader call.
 */
package app.heartbeat;

import java.util.Iterator;
import java.util.Set;

public final class HeartbeatHeaderProvider implements HeaderProvider {
    public final String header;
    public final HeartbeatStore store;

    public HeartbeatHeaderProvider(Set<HeartbeatEntry> heartbeats, HeartbeatStore store) {
        this.header = buildHeader(heartbeats);
        this.store = store;
    }

    /**
     * Joins entries as name/value separated by single spaces with no trailing space. For example,
     * {a:1, b:2} gives "a/1 b/2" in set iteration order, and an empty set gives an empty string.
     */
    public static String buildHeader(Set<HeartbeatEntry> heartbeats) {
        StringBuilder builder = new StringBuilder();
        Iterator<HeartbeatEntry> iterator = heartbeats.iterator();

        while(iterator.hasNext()) {
            HeartbeatEntry next = iterator.next();
            builder.append(next.getName());
            builder.append('/');
            builder.append(next.getValue());

            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public final String getHeader() {
        Set<HeartbeatEntry> stored = this.store.getHeartbeats();
        // An empty store returns the cached header unchanged, so no extra separator is added.
        if(stored.isEmpty()) {
            return header;
        } else {
            return header + ' ' + buildHeader(this.store.getHeartbeats());
        }
    }
}
