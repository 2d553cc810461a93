/*
 * Has a single abstract method, so a lambda can implement it; get returns the supplied value.
 */
package app.util.async;

public interface Supplier<T> {
    T get();
}
