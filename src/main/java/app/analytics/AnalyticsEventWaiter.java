/*
 * Passes an event bundle to the delegate logger, then blocks for up to 500 units of the given time
 * unit until an "_ae" event comes back through onEvent. logEvent arms a one-count latch under a
 * lock, so only one log call waits at a time. onEvent counts the latch down only when it is armed
 * and the origin matches, and the latch is cleared after each wait.
 */
package app.analytics;

import app.eventlog.AnalyticsLogger;

import android.os.Bundle;
import android.util.Log;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AnalyticsEventWaiter implements EventListener, EventLogger {
    public final AnalyticsLogger delegate;
    /**
     * Non-null only while a logEvent call is running; onEvent reads it without taking the lock.
     */
    public CountDownLatch latch;
    public final Object lock = new Object();
    public final TimeUnit timeUnit;

    public AnalyticsEventWaiter(AnalyticsLogger analyticsLogger, TimeUnit unit) {
        delegate = analyticsLogger;
        timeUnit = unit;
    }

    @Override
    public final void logEvent(Bundle bundleObj) {
        synchronized (lock) {
            Objects.toString(bundleObj);
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            // The latch is created before delegating, so an echo that arrives during
            // delegate.logEvent is still counted.
            latch = new CountDownLatch(1);
            delegate.logEvent(bundleObj);
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            // Wait briefly for the "_ae" event to be echoed back
            try {
                // Either a timeout or an interrupt ends the wait, and the method returns normally
                // in both cases.
                if (latch.await(500, timeUnit)) {
                    Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
                }
            } catch (InterruptedException ignored) {
            }
            latch = null;
        }
    }

    @Override
    public final void onEvent(Bundle params, String origin) {
        CountDownLatch countDownLatchObj = latch;
        if (countDownLatchObj == null) {
            return;
        }
        if ("_ae".equals(origin)) {
            countDownLatchObj.countDown();
        }
    }
}
