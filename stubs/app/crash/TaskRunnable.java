// Stand-in for Crashlytics' callTask runnable: runs a job and completes the task source with its result or error.
package app.crash;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class TaskRunnable implements Runnable {
    public final Callable<Object> job;
    public final TaskCompletionSource<Object> source;

    public TaskRunnable(Callable<Object> job, TaskCompletionSource<Object> source) {
        this.job = job;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.setResult(job.call());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
