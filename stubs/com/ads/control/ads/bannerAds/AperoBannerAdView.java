// Stand-in for the Apero ad library's banner view: a frame holding the banner container and its
// loading shimmer, which BannerAdHelper.loadBanner finds by id.
package com.ads.control.ads.bannerAds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import pito.slideshow.videomaker.R;

public class AperoBannerAdView extends FrameLayout {
    public AperoBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_banner_control, this, true);
    }
}
