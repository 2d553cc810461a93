// Stand-in for the AutoValue-generated HeartbeatEntry: a name/value pair with value-based equals and hashCode.
package app.heartbeat;

import java.util.Objects;

public final class NamedValue extends HeartbeatEntry {
    public final String name;
    public final String value;

    public NamedValue(String name, String value) {
        this.name = Objects.requireNonNull(name, "Null name");
        this.value = Objects.requireNonNull(value, "Null value");
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HeartbeatEntry && name.equals(((HeartbeatEntry) o).getName()) && value.equals(((HeartbeatEntry) o).getValue());
    }

    @Override
    public int hashCode() {
        // Unlike AutoValue's generated hashCode, no leading 1 * 1000003 term is mixed in, so the
        // hash values differ.
        return name.hashCode() * 1000003 ^ value.hashCode();
    }
}
