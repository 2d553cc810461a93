// Stand-in for Firebase's AnalyticsConnectorHandle (type only).
package app.reports;

public interface Report {
}
