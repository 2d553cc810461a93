/*
 * Contract for storing instances with offer and getting one back with poll.
 */
package app.collection;

public interface Pool<T> {
    boolean offer(T instance);

    T poll();
}
