/*
 * Contract for a crash logger: named logger lookup, enablement checks and event logging tied to a
 * session.
 */
package app.logging;

import app.crash.SessionData;

public interface CrashLogger {
    Logger getLogger(String str);

    boolean isEnabled();

    boolean isLoggable(String str);

    void logEvent(String str, String str2, long j, SessionData sessionData);
}
