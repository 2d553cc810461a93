// Stand-in for the AppLovin MAX SDK (not used at run time: the app mediates through AdMob). Its resource ids.
package com.applovin.mediation;

public final class R {
    public static final class id {
        public static final int options_view = android.R.id.custom;
    }
}
