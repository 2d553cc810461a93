/*
 * Ad callback that passes a loaded ad result to the shared NativeAdManager, which renders it into
 * the dashboard's ratio frame with the shimmer layout as placeholder.
 */
package app.callbacks;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ads.callbacks.AdCallback;
import app.ads.NativeAdManager;
import ads.AdLoadResult;
import pito.slideshow.videomaker.activites.NewDashboard;

public final class DashboardCallback extends AdCallback {
    public final NewDashboard dashboard;

    public DashboardCallback(NewDashboard dashboard) {
        super(1);
        this.dashboard = dashboard;
    }

    @Override
    public final void onLoad(AdLoadResult adResult) {
        // The cast throws ClassCastException if the shimmer view is of another type.
        NativeAdManager.getInstance().renderNativeAd(this.dashboard, adResult, this.dashboard.binding.ratioFrame, (ShimmerFrameLayout) dashboard.binding.adsBinding.shimmerLayout);
    }
}
