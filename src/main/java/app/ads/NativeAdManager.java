/*
 * Loads and shows native ads through one of two mediation paths chosen by
 * config.mediationProvider: 0 uses NativeAdLoader with Google native ads, 1 uses AppLovin MAX.
 * loadNativeAd wraps the caller's listener in LoadCallback or ViewCallback, which hand back an
 * AdLoadResult holding either a NativeAd or a MaxNativeAdView plus the layout id. renderNativeAd
 * takes that result, hides the shimmer placeholder and puts the ad into a FrameLayout. Both
 * methods read config, so it must be non-null first. A nested listener forwards activity resume
 * and pause to Adjust.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.callbacks.AdCallback;

import ads.AdLoadResult;

import config.AdConfig;

import ads.NativeAdLoader;

import com.adjust.sdk.Adjust;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads2.AdLoadListener;
import app.ads2.AdPaidEventListener;
import app.ads2.AdViewHolder;

import pito.slideshow.videomaker.R;


public final class NativeAdManager {

    public static volatile NativeAdManager instance;
    /**
     * Not assigned in this class; while it is null both public methods throw NullPointerException.
     */
    public AdConfig config;

    /**
     * Synchronized, so concurrent first calls still create only one shared instance.
     */
    public static synchronized NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public final void loadNativeAd(Activity activity, String adId, int layoutId, AdCallback listener) {
        // Any provider other than 0 or 1 loads nothing and calls no listener.
        switch (this.config.mediationProvider) {
            case 0:
                NativeAdLoader.getInstance().loadNativeAd(activity, adId, new LoadCallback(listener, layoutId));
                break;
            case 1:
                // One AdViewHolder is shared; each MAX load replaces its nativeAdView, so a newer
                // load takes over the view an earlier one was filling.
                if (AdViewHolder.instance == null) {
                    AdViewHolder.instance = new AdViewHolder();
                }
                AdViewHolder holder = AdViewHolder.instance;
                ViewCallback callback = new ViewCallback(listener, layoutId);
                holder.getClass();
                // Maps the layout's view ids to MAX asset slots, so the layout at layoutId must
                // contain these ids.
                MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(layoutId)
                        .setTitleTextViewId(R.id.ad_headline)
                        .setBodyTextViewId(R.id.ad_body)
                        .setAdvertiserTextViewId(R.id.ad_advertiser)
                        .setIconImageViewId(R.id.ad_app_icon)
                        .setMediaContentViewGroupId(R.id.ad_media)
                        .setOptionsContentViewGroupId(com.applovin.mediation.R.id.options_view)
                        .setCallToActionButtonId(R.id.ad_call_to_action)
                        .build();
                holder.nativeAdView = new MaxNativeAdView(binder, activity);
                MaxNativeAdLoader loader = new MaxNativeAdLoader(adId, activity);
                // Revenue events go to AdPaidEventListener, while AdLoadListener gets the holder
                // and the ViewCallback that reports the loaded view.
                loader.setRevenueListener(new AdPaidEventListener(activity, 3));
                loader.setNativeAdListener(new AdLoadListener(holder, callback));
                loader.loadAd(holder.nativeAdView);
                break;
        }
    }

    public final void renderNativeAd(AppCompatActivity activity, AdLoadResult result, FrameLayout frame, ShimmerFrameLayout shimmer) {
        NativeAd ad = result.nativeAd;
        View view = result.customView;
        // With neither an ad nor a view there is nothing to show, so only the shimmer is hidden
        // and the frame stays as it was.
        if (ad == null && view == null) {
            shimmer.setVisibility(View.GONE);
            return;
        }
        // The branch must match the provider that produced the result: case 0 reads only nativeAd,
        // case 1 only customView.
        switch (this.config.mediationProvider) {
            case 0:
                // Inflated without a parent; the layout's root must be a NativeAdView or the cast
                // throws ClassCastException.
                NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(result.layoutId, null);
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                frame.setVisibility(View.VISIBLE);
                NativeAdLoader.getInstance().populateNativeAdView(ad, adView);
                frame.removeAllViews();
                frame.addView(adView);
                break;
            case 1:
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                frame.setVisibility(View.VISIBLE);
                frame.removeAllViews();
                // A View may have only one parent and addView throws IllegalStateException
                // otherwise; this empties the whole old parent, not just this view.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeAllViews();
                }
                frame.addView(view);
                break;
        }
    }

    /**
     * Takes effect only once registered with Application.registerActivityLifecycleCallbacks;
     * resume and pause feed Adjust's session tracking.
     */
    public static final class LifecycleListener implements Application.ActivityLifecycleCallbacks {
        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public final void onActivityStarted(Activity activity) {
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public final void onActivityStopped(Activity activity) {
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
        }
    }
}
