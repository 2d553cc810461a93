// Stand-in for Firebase's AnalyticsConnector: registers a listener for an origin and logs events.
package app.reports;

import android.os.Bundle;

import app.crashreport.SubscriberHolder;

public interface ReportStore {
    Report findReport(String origin, SubscriberHolder listener);

    void logEvent(String origin, String name, Bundle params);
}
