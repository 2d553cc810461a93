/*
 * Registers a LogMessageListener to receive log messages.
 */
package app.logging2;

public interface LogSubscriber {
    void subscribe(LogMessageListener listener);
}
