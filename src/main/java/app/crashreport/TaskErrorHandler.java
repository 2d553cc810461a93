/*
 * A Continuation that reads a finished task and returns null whether it succeeded or failed, so
 * then itself throws nothing for a failed task.
 */
package app.crashreport;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskErrorHandler implements Continuation<Void, Object> {

    public TaskErrorHandler() {
    }

    @Override
    public final Object then(Task<Void> task) throws Exception {
        if (!task.isSuccessful()) {
            task.getException();
        }
        return null;
    }
}
