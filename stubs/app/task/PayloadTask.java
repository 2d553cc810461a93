// Stand-in for the OM SDK's reset task: clears the last JSON that a ViewPayload holds.
package app.task;

import app.view.ViewPayload;

public final class PayloadTask extends QueuedTask {
    public final ViewPayload payload;

    public PayloadTask(ViewPayload payload) {
        this.payload = payload;
    }

    @Override
    protected Object doInBackground(Object... voids) {
        payload.json = null;
        return null;
    }
}
