/*
 * Holds the crash-logging state that StateUpdater reads and replaces. The constructor starts state
 * with a CrashlyticsLogSubscriber and cache with an AdEventLogger. It also starts an empty
 * pendingCallbacks list, then registers a StateUpdater on the deferred ReportStore so a later
 * delivery can swap both fields.
 */
package app.crashreport;

import java.util.ArrayList;

import app.analytics.EventLogger;
import app.components.AsyncSource;
import app.logging2.CrashlyticsLogSubscriber;
import app.logging2.LogSubscriber;
import app.reflect2.AdEventLogger;
import app.reports.ReportStore;
import app.util.async.Async;

public final class CrashSettings {

    /**
     * Volatile, so readers outside the lock see the object that StateUpdater last assigned.
     */
    public volatile LogSubscriber state;
    public final ArrayList pendingCallbacks;
    public volatile EventLogger cache;

    public CrashSettings(Async<ReportStore> deferred) {
        CrashlyticsLogSubscriber noopAnalyticsEventLogger = new CrashlyticsLogSubscriber();
        AdEventLogger nullAnalyticsEventLogger = new AdEventLogger();
        this.state = noopAnalyticsEventLogger;
        this.pendingCallbacks = new ArrayList();
        this.cache = nullAnalyticsEventLogger;
        // Registration comes last, after all three fields are assigned, because the updater reads
        // and replaces them.
        StateUpdater stateUpdater = new StateUpdater(this);
        ((AsyncSource) deferred).register(stateUpdater);
    }
}
