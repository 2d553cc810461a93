/*
 * Wraps the holder's payload in a PayloadTask, appends it to the payload's own queue, and calls
 * runNext only when the queue has no current task.
 */
package app.view;

public final class ScheduleRunnable implements Runnable {
    public final PayloadHolder owner;

    public ScheduleRunnable(PayloadHolder holder) {
        this.owner = holder;
    }

    @Override
    public final void run() {
        ViewPayload viewPayload = this.owner.payload;
        app.task.TaskQueue queue = viewPayload.owner;
        app.task.PayloadTask task = new app.task.PayloadTask(viewPayload);
        task.queue = queue;
        queue.pending.add(task);
        if (queue.current == null) {
            queue.runNext();
        }
    }
}
