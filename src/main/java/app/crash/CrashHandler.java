/*
 * Uncaught-exception handler that offers a crash to a CrashController for reporting, then passes
 * it on to the previously installed default handler. The handling flag is true while a crash is
 * being processed. Reporting is skipped when the thread or the throwable is null, or when
 * sessionSettings.isEnabled() is true.
 */
package app.crash;

import android.util.Log;

import app.logging.CrashLogger;

import reporting.CrashReporter;
import reporting.DefaultCrashReporter;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final CrashHandlerCallback callback;
    public final CrashReporter reporter;
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final AtomicBoolean handling;
    public final CrashLogger sessionSettings;

    /**
     * The callback must be a CrashController, because uncaughtException casts it back to that
     * type.
     */
    public CrashHandler(CrashController callback, DefaultCrashReporter reporter, Thread.UncaughtExceptionHandler defaultHandler, CrashLogger sessionSettings) {
        this.callback = callback;
        this.reporter = reporter;
        this.defaultHandler = defaultHandler;
        this.handling = new AtomicBoolean(false);
        this.sessionSettings = sessionSettings;
    }

    @Override
    public final void uncaughtException(Thread poppedThread, Throwable ex) {
        handling.set(true);

        Thread.UncaughtExceptionHandler defaultHandler = this.defaultHandler;

        try {
            // Here fatal means skip reporting; only when it stays false does the controller
            // receive the reporter, thread and throwable.
            boolean fatal = false;

            if (poppedThread == null || ex == null) {
                fatal = true;
            } else if (sessionSettings.isEnabled()) {
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                fatal = true;
            }

            if (!fatal) {
                ((CrashController) callback).handleCrash(reporter, poppedThread, ex);
            } else {
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            }
        } catch (Exception exception) {
            // a failure while reporting still hands the crash to the default handler below
        } catch (Throwable throwable) {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            defaultHandler.uncaughtException(poppedThread, ex);
            handling.set(false);
            throw throwable;
        }

        // Reached after a normal run or a swallowed Exception; the default handler receives the
        // same thread and throwable either way.
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        defaultHandler.uncaughtException(poppedThread, ex);
        handling.set(false);
    }

    public interface CrashHandlerCallback {

    }
}
