/*
 * Holds a copy-on-write set of listeners and a volatile Context reference; it declares no methods.
 */
package app.context;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextRegistry {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public volatile Context context;
}
