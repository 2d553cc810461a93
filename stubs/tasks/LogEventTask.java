// Stand-in for Crashlytics' deferred native-session call: hands one logged event to the crash logger once it is available.
package tasks;

import app.crash.SessionData;
import app.logging.CrashLogger;
import app.util.async.Async;
import app.util.async.Supplier;

public final class LogEventTask implements Async.Receiver<CrashLogger> {
    public final String first;
    public final String second;
    public final long time;
    public final SessionData sessionData;

    public LogEventTask(String first, String second, long time, SessionData sessionData) {
        this.first = first;
        this.second = second;
        this.time = time;
        this.sessionData = sessionData;
    }

    @Override
    public final void deliver(Supplier<CrashLogger> supplier) {
        supplier.get().logEvent(first, second, time, sessionData);
    }
}
