/*
 * Mutable serializable holder for one object; toString gives "null" while the value is unset.
 */
package app.reflect2;

import java.io.Serializable;

public final class ObjectRef<T> implements Serializable {
    public T value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
