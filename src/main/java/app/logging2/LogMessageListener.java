/*
 * Callback that receives one log message string per call.
 */
package app.logging2;

public interface LogMessageListener {
    void onMessage(String message);
}
