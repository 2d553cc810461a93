package app.ads2;

import android.content.Context;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * Holds a native ad view and the context used when logging ad clicks.
 */
public final class AdViewHolder {

    public static AdViewHolder instance;
    public MaxNativeAdView nativeAdView;
    public Context context;
}
