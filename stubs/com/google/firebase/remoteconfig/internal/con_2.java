// Stand-in for Firebase Remote Config's ConfigMetadataClient: fetch status kept in SharedPreferences (1 failure, 2 throttled).
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public final class con_2 {
    public final Object if_ = new Object();
    public SharedPreferences do_;

    public void new_() {
        synchronized (if_) {
            do_.edit().putInt("last_fetch_status", 2).apply();
        }
    }

    public void for_() {
        synchronized (if_) {
            do_.edit().putInt("last_fetch_status", 1).apply();
        }
    }
}
