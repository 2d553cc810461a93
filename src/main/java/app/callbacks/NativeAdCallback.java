/*
 * Stores a native ad delivered to bindAd as the dashboard's back-press ad; it passes 3 to
 * AdCallback where DashboardCallback passes 1, and renders nothing itself.
 */
package app.callbacks;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.callbacks.AdCallback;
import pito.slideshow.videomaker.activites.NewDashboard;

public final class NativeAdCallback extends AdCallback {
    public final NewDashboard dashboard;

    public NativeAdCallback(NewDashboard dashboard) {
        super(3);
        this.dashboard = dashboard;
    }

    @Override
    public final void bindAd(NativeAd nativeAd) {
        dashboard.backPressAd = nativeAd;
    }
}
