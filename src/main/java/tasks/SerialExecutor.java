package tasks;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Deterministic serial execution of async tasks. Processes one task
// at a time; the next task starts only after the current one completes.
public final class SerialExecutor implements QueuedTask.TaskQueue {
    /**
     * One core thread and one maximum thread, so at most one background step runs at a time.
     */
    public final ThreadPoolExecutor executor;
    public final ArrayDeque<QueuedTask> pending;
    public QueuedTask current;

    /**
     * poll returns null on an empty deque, which leaves current null and the executor idle.
     */
    public final void runNext() {
        current = pending.poll();
        QueuedTask current = this.current;
        if (current != null) {
            ThreadPoolExecutor executor = this.executor;
            // An AsyncTask can run only once, so each queued task instance is started a single
            // time.
            current.executeOnExecutor(executor);
        }
    }

    public SerialExecutor() {
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
        executor = new ThreadPoolExecutor(
                1,
                1,
                1L,
                TimeUnit.SECONDS,
                workQueue
        );
        pending = new ArrayDeque<QueuedTask>();
        current = null;
    }
}
