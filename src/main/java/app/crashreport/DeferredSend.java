/*
 * A Callable that sends the request only when enabled is true. It wraps the request in a
 * RequestJob, pairs that job with a new TaskCompletionSource in a TaskRunnable, and hands the
 * runnable to the client's executor. It returns null on both paths and does nothing when disabled.
 */
package app.crashreport;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.crash.ExecutorHolder;
import app.crash.RequestJob;
import app.crash.SlideOptionAdapter;
import app.crash.TaskRunnable;
import app.request.CrashRequest;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class DeferredSend implements Callable {

    public final boolean enabled;
    public final SlideOptionAdapter client;
    public final CrashRequest request;

    public DeferredSend(boolean enabled, SlideOptionAdapter client, CrashRequest request) {
        this.enabled = enabled;
        this.client = client;
        this.request = request;
    }

    @Override
    public final Object call() throws Exception {
        if (this.enabled) {
            SlideOptionAdapter slideOptionAdapter = this.client;
            // getClass() is called only to raise a NullPointerException at this point when client
            // is null, before any job is built.
            slideOptionAdapter.getClass();
            RequestJob requestRunnable = new RequestJob(slideOptionAdapter, this.request);
            ExecutorService executorService = ExecutorHolder.executor;
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            TaskRunnable taskRunnable = new TaskRunnable(requestRunnable, taskCompletionSource);
            // The runnable goes to the client's own executor field, so which thread sends the
            // request depends on that client.
            slideOptionAdapter.executor.execute(taskRunnable);
            taskCompletionSource.getTask();
            return null;
        }
        return null;
    }
}
