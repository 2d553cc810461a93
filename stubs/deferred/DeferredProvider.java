// Stand-in for firebase-components' Deferred: hands its value to each receiver once it is available.
package deferred;

import app.util.async.Async;

public interface DeferredProvider<T> {
    void whenAvailable(Async.Receiver<T> receiver);
}
