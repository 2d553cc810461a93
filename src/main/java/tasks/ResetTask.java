/*
 * Runs in queue order between request tasks; its null result still reaches finishTask, which
 * starts the next task.
 */
package tasks;

import session.SessionState;

// Clears the session's last sent JSON.
public final class ResetTask extends QueuedTask {
    @Override
    public final Object doInBackground(Object... voids) {
        ((SessionState) host_).lastJson = null;
        return null;
    }

    public ResetTask(TaskHost host) {
        super(host);
    }
}
