// Stand-in for Crashlytics' report-sending client as app.crashreport reads it: the executor it sends on.
package app.crash;

import java.util.concurrent.ExecutorService;

public final class SlideOptionAdapter {
    public final ExecutorService executor;

    public SlideOptionAdapter(ExecutorService executor) {
        this.executor = executor;
    }
}
