// Stand-in for the OM SDK's async task queue: runs its pending tasks one at a time.
package app.task;

import android.os.AsyncTask;

import java.util.ArrayDeque;

public final class TaskQueue {
    public final ArrayDeque<QueuedTask> pending = new ArrayDeque<>();
    public QueuedTask current;

    public void runNext() {
        current = pending.poll();
        if (current != null) {
            current.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
