/*
 * Builds one ViewPager page for each entry of a JSON array of promotional banners. Each entry's
 * type picks how its file_url is shown: "zip" as a looping Lottie animation, "image" as a Glide
 * image and "gif" as an animated GIF, all in the same inflated more_app_item layout. A tap on a
 * page logs an analytics event with the entry's app_name and opens its app_link with an
 * ACTION_VIEW intent. The page view itself is the key object, which destroyItem removes and
 * isViewFromObject compares by identity.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

import utils.AppUtils;
import utils.CustomRequestBuilder;
import utils.CustomRequestManager;

import org.json.JSONArray;
import org.json.JSONException;

import pito.slideshow.videomaker.R;

/**
 * PagerAdapter to show banners of more apps
 */
public final class PromoBannerPagerAdapter extends PagerAdapter {
    // reference of activity
    public final Activity activity;

    // reference of JSON
    public final JSONArray banners;

    /**
     * banners holds objects with type, file_url, app_name and app_link strings; getCount reads its
     * length on each call.
     */
    public PromoBannerPagerAdapter(Activity activity, JSONArray banners) {
        this.banners = banners;
        this.activity = activity;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the LinearLayout returned by instantiateItem, so the cast holds for pages
        // built here.
        container.removeView((LinearLayout) object);
    }

    @SuppressLint("CheckResult")
    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        //Inflate the layout and set the values.
        JSONArray banners = this.banners;
        var inflater = LayoutInflater.from(container.getContext());
        // The view is inflated with no parent; it is attached by addView below and not by the
        // inflater.
        @SuppressLint("InflateParams") View adBannerFrame = (LinearLayout) inflater.inflate(R.layout.more_app_item, null);
        LinearLayout fullAdFrame = adBannerFrame.findViewById(R.id.more_app_root);
        ImageView appImgCover = adBannerFrame.findViewById(R.id.appImgCover);
        LottieAnimationView appAnimCover = adBannerFrame.findViewById(R.id.lottie);

        try {
            // getString throws JSONException when a key is missing, which skips the rest of this
            // block: no cover is shown and no click listener is set, but the empty page is still
            // added.
            String type = banners.getJSONObject(position).getString("type");
            String url = banners.getJSONObject(position).getString("file_url");
            // if type is zip
            if (type.equalsIgnoreCase("zip")) {
                appAnimCover.setVisibility(View.VISIBLE);
                LottieTask<LottieComposition> task = LottieCompositionFactory.fromUrl(activity, url);
                // The listener plays the composition once it loads; failures go to a listener that
                // ignores them.
                task.addListener(new PromoLottieListener(appAnimCover));
                task.addFailureListener(new PromoFailureListener());

            } else if (type.equalsIgnoreCase("image")) {
                appImgCover.setVisibility(View.VISIBLE);

                // Glide's request manager is cast to the app's CustomRequestManager; the image is
                // center-cropped at an override size of 650 by 158 pixels.
                var context = container.getContext();
                ((CustomRequestManager) Glide.with(context)).load(url).centerCrop()
                        .override(650, 158)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .apply(new RequestOptions())
                        .into(appImgCover);

                // if type is gif
            } else if (type.equalsIgnoreCase("gif")) {
                appImgCover.setVisibility(View.VISIBLE);
                // The GIF request decodes as GifDrawable so it animates, with the same crop, size
                // and disk cache settings as the image case.
                var context = container.getContext();
                ((CustomRequestBuilder) ((CustomRequestBuilder) ((CustomRequestManager) Glide.with(context))
                        .as(GifDrawable.class))
                        .apply(RequestOptions.decodeTypeOf(GifDrawable.class))
                        .load(url)).centerCrop().override(650, 158)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .apply(new RequestOptions())
                        .into(appImgCover);
            }

            fullAdFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    try {
                        // Log Analytics
                        Bundle analyticsBundle = new Bundle();
                        // app_name is read at tap time, so a missing key throws here and is caught
                        // by the outer handler, skipping both the event and the link.
                        analyticsBundle.putString("campaign_name",
                                banners.getJSONObject(position).getString("app_name"));
                        AppUtils.logAnalyticsEvent(analyticsBundle, "promotional_banner_click");

                        // visit link
                        String appLinkUrl = banners.getJSONObject(position).getString("app_link");
                        try {
                            // An empty app_link opens nothing; a link that no app can open throws
                            // from startActivity and is caught here.
                            if (!appLinkUrl.isEmpty()) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLinkUrl));
                                activity.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //Add it to the container and return it..
        container.addView(adBannerFrame);
        return adBannerFrame;
    }

    @Override
    public final int getCount() {
        return banners.length();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
