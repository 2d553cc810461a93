// Stand-in for firebase-components' Deferred as app.crashreport.CrashSettings uses it: registers a receiver for the value.
package app.components;

import app.util.async.Async;

public interface AsyncSource<T> {
    void register(Async.Receiver<T> receiver);
}
