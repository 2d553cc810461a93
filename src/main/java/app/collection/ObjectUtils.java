/*
 * Static helpers that tolerate nulls and pass equality and multi-field hashing to
 * java.util.Objects.
 */
package app.collection;

import java.util.Objects;

public final class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hashOf(Object... elements) {
        return Objects.hash(elements);
    }
}
