// Stand-in for the OM SDK's async task base: a background task run by a TaskQueue, reading its state holder.
package app.task;

import android.os.AsyncTask;

public abstract class QueuedTask extends AsyncTask<Object, Object, Object> {
    public interface StateHolder {
    }

    public TaskQueue queue;

    @Override
    public void onPostExecute(Object o) {
        queue.current = null;
        queue.runNext();
    }
}
