/*
 * Native-ad callback for the song list that, on load, passes the result to the NativeAdManager
 * singleton to render into the activity's native banner container and shimmer layout.
 */
package app.callbacks;

import ads.AdLoadResult;
import app.ads.callbacks.AdCallback;
import app.ads.NativeAdManager;
import pito.slideshow.videomaker.activites.SongListActivity;

public final class SongListSelectionListener extends AdCallback
{
    private final SongListActivity activity;

    public SongListSelectionListener(SongListActivity activity)
    {
        super(1);
        this.activity = activity;
    }

    @Override
    public final void onLoad(AdLoadResult result)
    {
        NativeAdManager.getInstance().renderNativeAd(this.activity, result, activity.nativeBannerAdContainer, activity.adsShimmerLayout);
    }
}
