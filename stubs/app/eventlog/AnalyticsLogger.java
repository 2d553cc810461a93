// Stand-in for Crashlytics' origin event logger: logs each event as "_ae" under the "clx" origin.
package app.eventlog;

import android.os.Bundle;

import app.analytics.EventLogger;
import app.reports.ReportStore;

public final class AnalyticsLogger implements EventLogger {
    public final ReportStore store;

    public AnalyticsLogger(ReportStore store) {
        this.store = store;
    }

    @Override
    public void logEvent(Bundle bundle) {
        store.logEvent("clx", "_ae", bundle);
    }
}
