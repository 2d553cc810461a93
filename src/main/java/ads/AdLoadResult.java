package ads;

import android.view.View;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A loaded native ad with the layout it is to be shown in: an AdMob NativeAd, or the view a MAX
 * native ad was rendered into.
 */
public final class AdLoadResult {
    public final int layoutId;
    /**
     * Each constructor sets only one of nativeAd and customView and leaves the other null, so
     * check which is set before use.
     */
    public NativeAd nativeAd;
    public View customView;

    public AdLoadResult(int layoutId, NativeAd nativeAd) {
        this.layoutId = layoutId;
        this.nativeAd = nativeAd;
    }

    public AdLoadResult(int layoutId, MaxNativeAdView customView) {
        this.layoutId = layoutId;
        this.customView = customView;
    }
}
