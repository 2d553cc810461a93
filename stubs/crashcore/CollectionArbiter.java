// Stand-in for Crashlytics' data-collection arbiter (DataCollectionArbiter): the collection flag, stored in
// preferences, with a task that completes once collection is on.
package crashcore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

import appcore.CoreApp;

public class CollectionArbiter {
    public final CoreApp app;
    public final SharedPreferences preferences;
    public final Object taskLock = new Object();
    public TaskCompletionSource<Void> enabledTask = new TaskCompletionSource<>();
    public boolean taskResolved;
    public boolean setInManifest;
    public Boolean collectionEnabled;

    public CollectionArbiter(CoreApp app) {
        this.app = app;
        this.preferences = app.applicationContext.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        if (preferences.contains("firebase_crashlytics_collection_enabled"))
            collectionEnabled = preferences.getBoolean("firebase_crashlytics_collection_enabled", true);
    }

    public Boolean readDefaultEnabled(Context context) {
        return Boolean.TRUE;
    }

    /**
     * An unset flag counts as on here, whereas Crashlytics falls back to the app's data-collection
     * default.
     */
    public synchronized boolean isCollectionEnabled() {
        return collectionEnabled == null || collectionEnabled;
    }
}
