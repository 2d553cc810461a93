package tasks;

import android.os.AsyncTask;

// Base class for all async tasks managed by the serial executor.
// Includes a back-reference to the task queue for completion callbacks
// and relies on SessionState implementing TaskHost for shared session data.
public abstract class QueuedTask extends AsyncTask<Object, Object, Object> {
    public QueuedTask(TaskHost host) {
        host_ = host;
    }

    /**
     * Clears the executor's current task and starts the next one, so every task must reach this
     * exactly once.
     */
    public void finishTask(String json) {
        TaskQueue exec = queue;
        if (exec != null) {
            // Only SerialExecutor implements TaskQueue, so the cast is assumed to succeed.
            SerialExecutor serialExecutor = (SerialExecutor) exec;
            serialExecutor.current = null;
            serialExecutor.runNext();
        }
    }

    public interface TaskHost {
    }

    public interface TaskQueue {
    }

    @Override
    public void onPostExecute(Object o) {
        finishTask((String) o);
    }

    public final TaskHost host_;
    /**
     * With no queue set, finishing a task starts nothing after it.
     */
    public TaskQueue queue;
}
