/*
 * Takes the outcome of a native ad load for one slot: on success it inflates the ad layout, fills
 * it through NativeAdLoader and puts it into the container in place of whatever was there; on
 * failure it only hides the loading text.
 */
package callbacks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.NativeAdLoader;
import app.ads.callbacks.AdCallback;
import pito.slideshow.videomaker.R;

/**
 * Native ad slot of the arrange screen: the ad replaces the "loading" text, no fill hides both.
 */
public final class NativeAdCallback extends AdCallback {
    public final Activity activity;
    public final ViewGroup container;
    public final TextView loadingText;

    public NativeAdCallback(Activity activity, ViewGroup container, TextView loadingText) {
        super(3);
        this.activity = activity;
        this.container = container;
        this.loadingText = loadingText;
    }

    @Override
    public void bindAd(NativeAd nativeAd) {
        // Inflated against the container for its layout params but not attached (false), since it
        // is added explicitly below.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_native_image_select, container, false);
        NativeAdLoader.getInstance().populateNativeAdView(nativeAd, adView);
        // Clearing first keeps a second delivered ad from being added next to the first.
        container.removeAllViews();
        container.addView(adView);
        loadingText.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad() {
        loadingText.setVisibility(View.GONE);
    }
}
