/*
 * AutoValue value type holding one heartbeat's name and value.
 */
package app.heartbeat;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class HeartbeatEntry {
    public abstract String getName();
    public abstract String getValue();
}
