/*
 * Native-ad callback for the image selection screen that inflates the ad view, fills it through
 * NativeAdLoader, and places it in one of the activity's two ad slots. The activity's
 * firstContainerActive flag decides which slot is used, and that slot's placeholder is hidden once
 * the ad is in.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.callbacks.AdCallback;
import ads.NativeAdLoader;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.ImageSelectionActivity;

public final class ImageSelectAdLoader extends AdCallback {
    public final ImageSelectionActivity activity;

    public ImageSelectAdLoader(ImageSelectionActivity activity) {
        super(3);
        this.activity = activity;
    }

    @Override
    public final void bindAd(NativeAd nativeAd) {
        // Inflated with no parent, so the view is not attached yet and is added to a container by
        // hand below.
        NativeAdView adView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_unified_native_image_select, (ViewGroup) null);
        NativeAdLoader.getInstance().populateNativeAdView(nativeAd, adView);
        // Only one slot is filled per loaded ad; the flag on the activity picks the first or
        // second container.
        if (activity.firstContainerActive) {
            // With a null container the ad view is dropped and the placeholder stays visible.
            if (activity.firstAdContainer != null) {
                activity.firstAdContainer.setVisibility(View.VISIBLE);
                // Old children are removed first, so a new ad replaces the previous one instead of
                // stacking under it.
                activity.firstAdContainer.removeAllViews();
                activity.firstAdContainer.addView(adView);
                activity.firstAdPlaceholder.setVisibility(View.GONE);
            }
        } else if (activity.secondAdContainer != null) {
            activity.secondAdContainer.setVisibility(View.VISIBLE);
            activity.secondAdContainer.removeAllViews();
            activity.secondAdContainer.addView(adView);
            activity.secondAdPlaceholder.setVisibility(View.GONE);
        }
    }
}
