// Stand-in for Crashlytics' settings/report provider handed to the crash handler (type only).
package reporting;

public interface CrashReporter {
}
