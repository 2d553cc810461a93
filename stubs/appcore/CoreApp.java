// Stand-in for Firebase's app core (FirebaseApp): holds the app context and the crash reporter component.
package appcore;

import android.content.Context;

import crash.CrashReporter;

/**
 * Keeps one instance made on first initialize; getComponent resolves only CrashReporter and gives
 * null for other types, unlike FirebaseApp, which looks the type up among its registered
 * components.
 */
public class CoreApp {
    private static CoreApp instance;
    public Context applicationContext;
    private CrashReporter crashReporter;

    public static synchronized CoreApp initialize(Context context) {
        if (instance == null) {
            instance = new CoreApp();
            instance.applicationContext = context.getApplicationContext();
            instance.crashReporter = new CrashReporter(instance);
        }
        return instance;
    }

    public static CoreApp getInstance() {
        if (instance == null)
            throw new IllegalStateException("CoreApp is not initialized");
        return instance;
    }

    public <T> T getComponent(Class<T> type) {
        return type == CrashReporter.class ? type.cast(crashReporter) : null;
    }

    public void ensureActive() {
    }
}
