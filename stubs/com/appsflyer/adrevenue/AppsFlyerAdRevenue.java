// Stand-in for the AppsFlyer attribution SDK (off at run time: the app's AppsFlyer settings are disabled).
package com.appsflyer.adrevenue;

import android.app.Application;

public class AppsFlyerAdRevenue {
    public static void initialize(AppsFlyerAdRevenue adRevenue) {}

    public static class Builder {
        public Builder(Application application) {}

        public AppsFlyerAdRevenue build() { return new AppsFlyerAdRevenue(); }
    }
}
