// Stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException (the fetch was throttled).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {
}
