// Stand-in for Crashlytics' report-send job: the crash-reporting service is not rebuilt, so nothing is sent.
package app.crash;

import java.util.concurrent.Callable;

import app.request.CrashRequest;

public final class RequestJob implements Callable<Object> {
    public final SlideOptionAdapter client;
    public final CrashRequest request;

    public RequestJob(SlideOptionAdapter client, CrashRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public Object call() {
        return null;
    }
}
