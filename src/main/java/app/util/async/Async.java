/*
 * Declares only the nested Receiver callback, which receives a Supplier and calls get to obtain
 * the value.
 */
package app.util.async;

public interface Async<T> {
    interface Receiver<T> {
        void deliver(Supplier<T> supplier);
    }
}
