/*
 * Mutable serializable int holder; toString prints the value, so 7 prints as "7".
 */
package app.reflect2;

import java.io.Serializable;

public final class IntRef implements Serializable {
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
