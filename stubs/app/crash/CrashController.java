// Stand-in for Crashlytics' CrashlyticsController: the crash-reporting service is not rebuilt, the crash is only logged.
package app.crash;

import android.util.Log;

import reporting.CrashReporter;

public class CrashController implements CrashHandler.CrashHandlerCallback {
    public void handleCrash(CrashReporter reporter, Thread thread, Throwable ex) {
        Log.e("FirebaseCrashlytics", "Uncaught exception in thread " + thread.getName(), ex);
    }
}
