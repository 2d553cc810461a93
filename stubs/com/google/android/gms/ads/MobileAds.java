// Stand-in for Google Mobile Ads (AdMob) MobileAds: no ad network is reached. App-open, interstitial
// and rewarded loads succeed, native and banner loads report "no fill"; results come on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    /** A test may set this to make every load report "no fill". */
    public static boolean noFill = false;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // An empty map; the SDK reports a status for each ad adapter.
        InitializationStatus status = () -> Collections.<String, AdapterStatus>emptyMap();
        post(() -> listener.onInitializationComplete(status));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {}

    /** Runs the ad result later on the main thread, as the SDK does. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Reports a failed load: the SDK's "no fill". */
    public static void postNoFill(AdLoadCallback<?> callback) {
        post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public static void postNoFill(AdListener listener) {
        if (listener != null) post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
