/*
 * Single-method interface through which a bundle of event values is logged.
 */
package app.analytics;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(Bundle bundle);
}
