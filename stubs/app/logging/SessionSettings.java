// Stand-in for Crashlytics' session settings provider (type only, held by app.crash.SessionData).
package app.logging;

public interface SessionSettings {
}
