// Stand-in for Firebase Crashlytics (FirebaseCrashlytics): only its data-collection switch; no crash is sent.
package crash;

import appcore.CoreApp;
import crashcore.CrashCore;

public class CrashReporter {
    public final CrashCore core;

    public CrashReporter(CoreApp app) {
        this.core = new CrashCore(app);
    }
}
