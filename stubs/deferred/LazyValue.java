// Stand-in for firebase-components' Lazy provider: a value computed on first get().
package deferred;

public interface LazyValue<T> {
    T get();
}
