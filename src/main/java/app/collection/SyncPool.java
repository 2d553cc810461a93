/*
 * Size-limited androidx SimplePool whose release and acquire both run under a single lock object,
 * so threads may share it.
 */
package app.collection;

import androidx.core.util.Pools.SimplePool;

public final class SyncPool<T> extends SimplePool {

    public final Object lock = new Object();

    public SyncPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public final boolean release(Object instance) {
        // Returns the superclass result, which is false when the pool is already full.
        synchronized (lock) {
            return super.release(instance);
        }
    }

    @Override
    public final T acquire() {
        synchronized (lock) {
            return (T) super.acquire();
        }
    }
}
