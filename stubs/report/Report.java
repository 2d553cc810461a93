// Stand-in for Crashlytics' CrashlyticsReport (type only, returned by app.crash.SessionReport).
package report;

/**
 * An empty interface here, whereas Crashlytics' CrashlyticsReport is an abstract class with
 * members.
 */
public interface Report {
}
