/*
 * Acts as the log subscriber and as the receiver of the deferred ReportStore for one
 * CrashSettings. While the initial subscriber is active, subscribe records listeners in
 * pendingCallbacks. When the store arrives, deliver looks up a report, builds a
 * FirebaseEventForwarder and an AnalyticsEventWaiter, and replays the recorded listeners onto the
 * forwarder. It then installs both into the settings. Both methods lock on the CrashSettings
 * object, so a subscription and the swap never interleave.
 */
package app.crashreport;

import android.util.Log;

import app.analytics.AnalyticsEventWaiter;
import app.analytics.FirebaseEventForwarder;
import app.eventlog.AnalyticsLogger;
import app.logging2.CrashlyticsLogSubscriber;
import app.logging2.LogMessageListener;
import app.logging2.LogSubscriber;
import app.reports.Report;
import app.reports.ReportStore;
import app.util.async.Async;
import app.util.async.Supplier;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class StateUpdater implements LogSubscriber, Async.Receiver {

    public final CrashSettings state;

    public StateUpdater(CrashSettings settings) {
        this.state = settings;
    }

    @Override
    public final void subscribe(LogMessageListener listener) {
        CrashSettings crashSettings = state;
        synchronized (crashSettings) {
            // Buffering is decided by the current subscriber's type, so it applies only while
            // state is still a CrashlyticsLogSubscriber.
            boolean buffering = crashSettings.state instanceof CrashlyticsLogSubscriber;
            if (buffering) {
                crashSettings.pendingCallbacks.add(listener);
            }
            // The listener is also attached to the current subscriber, so it is registered before
            // the swap as well as after the replay.
            crashSettings.state.subscribe(listener);
        }
    }

    @Override
    public final void deliver(Supplier supplier) {
        CrashSettings crashSettings = state;
        // getClass() only forces a NullPointerException when the settings object is null.
        crashSettings.getClass();
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        ReportStore reportStore = (ReportStore) supplier.get();
        AnalyticsLogger analyticsLogger = new AnalyticsLogger(reportStore);
        SubscriberHolder subscriberHolder = new SubscriberHolder();
        // The "clx" report is tried first, and "crash" is tried only when that lookup returns
        // null; both lookups get the same SubscriberHolder.
        Report report = reportStore.findReport("clx", subscriberHolder);
        if (report == null) {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            report = reportStore.findReport("crash", subscriberHolder);
        }
        // With neither report found, state and cache keep their initial objects and listeners stay
        // buffered.
        if (report != null) {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            FirebaseEventForwarder firebaseEventForwarder = new FirebaseEventForwarder();
            AnalyticsEventWaiter analyticsEventWaiter = new AnalyticsEventWaiter(analyticsLogger, TimeUnit.MILLISECONDS);
            // Replaying the list and swapping the fields under the same lock as subscribe means no
            // listener can be added between the copy and the switch and then go missing.
            synchronized (crashSettings) {
                Iterator it = crashSettings.pendingCallbacks.iterator();
                while (it.hasNext()) {
                    firebaseEventForwarder.subscribe((LogMessageListener) it.next());
                }
                subscriberHolder.forwarder = firebaseEventForwarder;
                subscriberHolder.waiter = analyticsEventWaiter;
                crashSettings.state = firebaseEventForwarder;
                crashSettings.cache = analyticsEventWaiter;
            }
        }
    }
}
