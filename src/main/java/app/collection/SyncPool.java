package app.collection;

import pools.SimplePool;

public final class SyncPool<T> extends SimplePool {

    public final Object lock = new Object();

    public SyncPool(int maxPoolSize) {
        super(maxPoolSize, 1);
    }

    @Override
    public final boolean offer(T instance) {
        synchronized (lock) {
            return super.offer(instance);
        }
    }

    @Override
    public final T poll() {
        synchronized (lock) {
            return (T) super.poll();
        }
    }
}
