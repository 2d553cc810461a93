// Stand-in for Crashlytics' core (CrashlyticsCore): holds the data-collection arbiter.
package crashcore;

import appcore.CoreApp;

public class CrashCore {
    public final CollectionArbiter collectionArbiter;

    public CrashCore(CoreApp app) {
        this.collectionArbiter = new CollectionArbiter(app);
    }
}
