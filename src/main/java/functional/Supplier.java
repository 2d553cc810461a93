/*
 * Declares a generic source that produces a value of type T on demand.
 */
package functional;

public interface Supplier<T> {
    T get();
}
