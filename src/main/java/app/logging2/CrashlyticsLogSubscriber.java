/*
 * LogSubscriber whose subscribe only queries a debug log level and never stores or calls the
 * listener.
 */
package app.logging2;

import android.util.Log;

public final class CrashlyticsLogSubscriber implements LogSubscriber {

    @Override
    public final void subscribe(LogMessageListener listener) {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }
}
