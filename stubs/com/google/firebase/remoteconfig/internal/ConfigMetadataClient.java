// Stand-in for Firebase Remote Config's ConfigMetadataClient: fetch status kept in SharedPreferences (1 failure, 2 throttled).
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public final class ConfigMetadataClient {
    public final Object frcInfoLock = new Object();
    public SharedPreferences preferences;

    public void updateLastFetchAsThrottled() {
        synchronized (frcInfoLock) {
            preferences.edit().putInt("last_fetch_status", 2).apply();
        }
    }

    public void updateLastFetchAsFailed() {
        synchronized (frcInfoLock) {
            preferences.edit().putInt("last_fetch_status", 1).apply();
        }
    }
}
