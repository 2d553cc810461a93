// Stand-in for the Vungle SDK entry points that the unreached copies call: the ad SDK is not rebuilt, so it is never initialized and plays nothing.
package com.vungle.warren;

import com.vungle.warren.error.AdError;
import com.vungle.warren.model.Advertisement;

public final class Vungle {
    public static boolean isInitialized() {
        return false;
    }

    public static boolean canPlayAd(Advertisement advertisement) {
        return false;
    }

    public static void onPlayError(String placementId, AdConfig.AdSize adSize, AdError error) {
    }

    public static void renderAd(Advertisement advertisement, AdConfig.AdSize adSize, AdConfig adConfig, Object playAdCallback) {
    }
}
