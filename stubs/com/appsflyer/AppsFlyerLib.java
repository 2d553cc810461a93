// Stand-in for the AppsFlyer attribution SDK (off at run time: the app's AppsFlyer settings are disabled).
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() { return instance; }

    /**
     * No-op here; AppsFlyer sets up tracking.
     */
    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) { return this; }

    public void start(Context context) {}

    public void setDebugLog(boolean debug) {}
}
