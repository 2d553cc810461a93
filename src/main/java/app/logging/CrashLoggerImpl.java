/*
 * Forwards crash logging to a delegate CrashLogger that is read from an AtomicReference starting
 * at null. While it is null, getLogger returns the shared NoOpLogger and both checks return false.
 * logEvent does not read the reference; instead it wraps the event in a LogEventTask and hands it
 * to the Async provider's whenAvailable.
 */
package app.logging;

import android.util.Log;

import app.util.async.Async;

import deferred.DeferredProvider;

import java.util.concurrent.atomic.AtomicReference;

import app.crash.SessionData;

import tasks.LogEventTask;

public final class CrashLoggerImpl implements CrashLogger {
    public final Async<CrashLogger> delegateProvider;
    public final AtomicReference<CrashLogger> delegate = new AtomicReference<>(null);
    public static final NoOpLogger NO_OP_LOGGER = new NoOpLogger();

    public static final class NoOpLogger implements Logger {
    }

    /**
     * The provider must be a DeferredProvider, or the casts here and in logEvent throw
     * ClassCastException.
     */
    public CrashLoggerImpl(Async<CrashLogger> async) {
        this.delegateProvider = async;
        ((DeferredProvider) async).whenAvailable(new com.applovin.exoplayer2.i.MultiCallback(this, 9));
    }

    @Override
    public final Logger getLogger(String str) {
        // One get() snapshot serves both the null check and the call, so a concurrent change
        // cannot slip in between them.
        CrashLogger crashLogger = this.delegate.get();
        return crashLogger == null ? NO_OP_LOGGER : crashLogger.getLogger(str);
    }

    @Override
    public final boolean isLoggable(String str) {
        CrashLogger crashLogger = this.delegate.get();
        return crashLogger != null && crashLogger.isLoggable(str);
    }

    @Override
    public final boolean isEnabled() {
        CrashLogger crashLogger = this.delegate.get();
        return crashLogger != null && crashLogger.isEnabled();
    }

    @Override
    public final void logEvent(String str, String str2, long j, SessionData sessionData) {
        Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
        ((DeferredProvider) this.delegateProvider).whenAvailable(new LogEventTask(str, str2, j, sessionData));
    }
}
