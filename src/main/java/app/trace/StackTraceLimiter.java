/*
 * Declares one operation that returns a possibly shortened stack trace array.
 */
package app.trace;

/**
 * 堆栈跟踪限制器
 */
public interface StackTraceLimiter {

    StackTraceElement[] limit(StackTraceElement[] original);
}
