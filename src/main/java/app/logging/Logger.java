/*
 * Interface with no methods, implemented by CrashLoggerImpl.NoOpLogger as a placeholder.
 */
package app.logging;

public interface Logger {
}
