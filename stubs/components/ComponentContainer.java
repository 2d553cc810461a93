// Stand-in for firebase-components' ComponentContainer: hands a component factory its dependencies.
package components;

import java.util.Set;

import app.util.async.Supplier;

public interface ComponentContainer {
    <T> T get(Class<T> type);

    <T> Set<T> setOf(Class<T> type);

    <T> Supplier<T> getProvider(Class<T> type);
}
