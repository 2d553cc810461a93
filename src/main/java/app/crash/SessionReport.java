/*
 * AutoValue value type that pairs a Report with its session id and file.
 */
package app.crash;

import com.google.auto.value.AutoValue;

import java.io.File;

import report.Report;

@AutoValue
public abstract class SessionReport {
    public abstract Report getReport();
    public abstract String getSessionId();
    public abstract File getFile();
}
