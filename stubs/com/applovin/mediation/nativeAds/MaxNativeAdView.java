// Stand-in for the AppLovin MAX SDK (not used at run time: the app mediates through AdMob).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) { super(context); }
}
