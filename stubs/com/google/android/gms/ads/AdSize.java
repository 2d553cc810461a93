// Stand-in for Google Mobile Ads (AdMob) AdSize (anchored adaptive banner size in dp).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int height;

    private AdSize(int height) { this.height = height; }

    /** Adaptive banners are about a sixth of the width tall, between 50 and 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(Math.max(50, Math.min(90, width / 6)));
    }

    public int getHeight() { return height; }
}
