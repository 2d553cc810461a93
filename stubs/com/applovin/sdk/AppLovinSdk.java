// Stand-in for the AppLovin MAX SDK (not used at run time: the app mediates through AdMob).
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public void setMediationProvider(String provider) {}

    /**
     * Reports success without initializing anything, unlike MAX.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
