/*
 * Native-ad callback for the creations screen that inflates the ad layout, fills it through
 * NativeAdLoader, and swaps it into the container given at construction.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.callbacks.AdCallback;
import ads.NativeAdLoader;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.MyCreation;

public final class MyCreationAdLoader extends AdCallback {
    /**
     * Slot the ad goes into; may be null.
     */
    public final ViewGroup container;
    /**
     * Label hidden once an ad is shown in the container.
     */
    public final TextView adLabel;
    public final MyCreation creation;

    public MyCreationAdLoader(MyCreation creation, ViewGroup container, TextView adLabel) {
        super(3);
        this.creation = creation;
        this.container = container;
        this.adLabel = adLabel;
    }

    @Override
    public final void bindAd(NativeAd nativeAd) {
        // Uses the same layout as the image selection screen's ad, inflated with no parent.
        NativeAdView view = (NativeAdView) creation.getLayoutInflater().inflate(R.layout.ad_unified_native_image_select, (ViewGroup) null);
        NativeAdLoader.getInstance().populateNativeAdView(nativeAd, view);
        // With a null container the ad is dropped and the label is left as it was.
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            // Clearing first means a newer ad replaces the old one.
            container.removeAllViews();
            container.addView(view);
            adLabel.setVisibility(View.GONE);
        }
    }
}
