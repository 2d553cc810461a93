/*
 * Native-ad callback for the slideshow screen that only overrides bindAd, storing the delivered
 * NativeAd in the screen's nativeAd field.
 */
package app.callbacks;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.callbacks.AdCallback;
import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class SlideShowAdListener extends AdCallback
{
    private final SlideShowScreen screen;

    public SlideShowAdListener(SlideShowScreen activity)
    {
        super(3);
        screen = activity;
    }

    @Override
    public final void bindAd(NativeAd nativeAd)
    {
        screen.nativeAd = nativeAd;
    }
}
