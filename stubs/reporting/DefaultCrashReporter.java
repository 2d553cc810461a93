// Stand-in for Crashlytics' default CrashReporter implementation (type only).
package reporting;

public class DefaultCrashReporter implements CrashReporter {
}
