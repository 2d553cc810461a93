/*
 * Renders a loaded native ad on ArrangePhotos. A fresh ad view is inflated from layout, filled by
 * the shared NativeAdLoader, then placed in the container in place of the fallback text.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.NativeAdLoader;
import app.ads.callbacks.AdCallback;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.ArrangePhotos;

/**
 * Native-ad callback for the ArrangePhotos activity — inflates and binds a
 * NativeAdView into the containing ad frame, and hides the fallback TextView.
 */
public final class NativeAdAdapter extends AdCallback {

    public final ArrangePhotos activity;
    public final ViewGroup container;
    public final TextView fallbackView;

    public NativeAdAdapter(ArrangePhotos activity, ViewGroup container, TextView fallbackView) {
        super(3);
        this.activity = activity;
        this.container = container;
        this.fallbackView = fallbackView;
    }

    @Override
    public final void bindAd(NativeAd ad) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // With a null root the view gets no parent layout params until addView gives it the
        // container's defaults.
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ad_unified_native_image_select, null);
        NativeAdLoader.getInstance().populateNativeAdView(ad, adView);
        ViewGroup container = this.container;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            // Clearing first keeps a single ad in the container when bindAd runs again. With a
            // null container the inflated view is discarded and the fallback stays visible.
            container.removeAllViews();
            container.addView(adView);
            fallbackView.setVisibility(View.GONE);
        }
    }
}
