/*
 * Loads AdMob native ads and fills NativeAdView layouts with their assets, through a lazily
 * created shared instance. loadNativeAd first checks the unit id against a resource list of test
 * ids. A match raises a warning notification and, outside development builds, an exception. It
 * then requests a native ad with muted video, routing success to NativeAdLoadedListener and
 * failure, clicks and impressions to the given AdCallback. populateNativeAdView maps a loaded ad's
 * assets onto the views of a NativeAdView and registers the ad with it.
 */
package ads;

import app.ads.callbacks.AdCallback;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import config.BuildConfigFlags;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.helper.ads.AppOpenManager;

import app.reflect2.AdEventLogger;

public final class NativeAdLoader {

	/**
	 * When true, an ad click turns off the app-open ad for the next return to the app.
	 */
	public boolean testMode = false;
	/**
	 * Used only by the delayed media size check in populateNativeAdView, which is skipped while
	 * this is null; loadNativeAd uses its own context parameter.
	 */
	public Context context;
	@SuppressLint({"StaticFieldLeak", "StaticFieldLeak"})
	public static NativeAdLoader instance;
	/**
	 * Posts a low-importance warning notification naming the ad format and unit id, then throws
	 * unless the build is a development one. The type picks the label; unknown types give an empty
	 * prefix.
	 */
	public static void showTestAdWarning(Context context, int type, String adUnitId) {
		String adFormat = "";
		switch(type) {
			case 2:
				adFormat = "Banner Ads: ";
				break;
			case 3:
				adFormat = "Interstitial Ads: ";
				break;
			case 4:
				adFormat = "Rewarded Ads: ";
				break;
			case 5:
				adFormat = "Native Ads: ";
				break;
		}
		// For type 5 and id X the text is "Native Ads: X".
		String contentBody = adFormat.concat(adUnitId);
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "warning_ads");
		builder.setContentTitle("Found test ad id");
		builder.setContentText(contentBody);
		builder.setSmallIcon(R.drawable.ic_warning);
		Notification notification = builder.build();

		NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(context);
		notification.flags |= Notification.FLAG_AUTO_CANCEL; // Dismiss the notification when it is tapped
		// Create the NotificationChannel, but only on API 26+ because
		// the NotificationChannel class is new and not in the support library

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			int importance = NotificationManager.IMPORTANCE_LOW; //Set the importance level
			// Creating a channel that already exists does not add another, so repeating this on
			// each call is harmless.
			NotificationChannel channel = new NotificationChannel("warning_ads", "Warning Ads", importance);
			// Register the channel with the system.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				notificationHelper.createNotificationChannel(channel);
			}
		}

		// The ad format doubles as the notification id
		notificationHelper.notify(type, notification);

		// This method should not be called in production environment
		if (!BuildConfigFlags.isDevelopment) {
			// The notification is already posted. The exception then propagates, so in production
			// loadNativeAd stops before building any ad request.
			throw new RuntimeException("Found test ad id on environment production. Id found: ".concat(adUnitId));
		}
	}
	public static NativeAdLoader getInstance() {
		if (instance == null) {
			instance = new NativeAdLoader();
		}

		return instance;
	}

	/**
	 * Builds a fresh AdLoader on each call and makes one request. Results arrive only through the
	 * listeners attached here.
	 */
	public final void loadNativeAd(Context context, String adUnitId, AdCallback callback) {
		List<String> listIdTest = Arrays.asList(context.getResources().getStringArray(R.array.list_id_test));
		// Only exact string matches against R.array.list_id_test trigger the warning, using the
		// native format type 5.
		if (listIdTest.contains(adUnitId)) {
			showTestAdWarning(context, 5, adUnitId);
		}

		// Native videos start muted; this is the only native option set.
		VideoOptions videoOptions = new VideoOptions.Builder()
				.setStartMuted(true)
				.build();

		NativeAdOptions adOptions = new NativeAdOptions.Builder()
				.setVideoOptions(videoOptions)
				.build();
		AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
				.forNativeAd(new NativeAdLoadedListener(callback, context, adUnitId))
				.withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError adError) {
						adError.getMessage();
						// A failed load ends with onAdFailedToLoad, and no retry is made here.
						callback.onAdFailedToLoad();
					}

					public void onAdClicked() {
						super.onAdClicked();
						// testMode is read from this loader instance at click time, through the
						// inner class's reference to it.
						if (testMode) {
							AppOpenManager.getInstance().disableAdResumeByClickAction = true;
						}

						if (callback != null) {
							callback.onAdClicked();
						}

						// Uses loadNativeAd's context parameter, not the instance's context field.
						AdEventLogger.logAdClick(context, adUnitId);
					}

					@Override
					public void onAdImpression() {
						super.onAdImpression();
						if (callback != null) {
							callback.onAdImpression();
						}
					}
				})
				.withNativeAdOptions(adOptions)
				.build();


		AdRequest adRequest = new AdRequest.Builder().build();
		adLoader.loadAd(adRequest);
	}

	/**
	 * Each asset is written inside its own try block, so a missing view or a view of the wrong
	 * type only leaves that asset unset and does not abort the binding. Missing text assets become
	 * INVISIBLE and keep their space, while a missing icon becomes GONE.
	 */
	public final void populateNativeAdView(NativeAd nativeAd, @NonNull NativeAdView adView) {
		adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
		if (adView.getMediaView() != null) {
			// One second after posting, in development builds, warns if the media view is under
			// 120dp on either side. At density 2.0 that is 240px, so a 300x200px view fails on
			// height.
			adView.getMediaView().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (context != null && BuildConfigFlags.isDevelopment) {
						float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, context.getResources().getDisplayMetrics());
						adView.getMediaView().getWidth();
						adView.getMediaView().getHeight();
						if(adView.getMediaView().getWidth() < size || adView.getMediaView().getHeight() < size) {
							Toast.makeText(context, "Size media native not valid", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}, 1000);
		}

		// Registers each asset view by layout id, so the layout must contain views with these ids
		// for them to be bound.
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		adView.setPriceView(adView.findViewById(R.id.ad_price));
		adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
		adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

		try {
			((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (nativeAd.getBody() == null) {
				adView.getBodyView().setVisibility(View.INVISIBLE);
			} else {
				adView.getBodyView().setVisibility(View.VISIBLE);
				((TextView) adView.getBodyView()).setText(nativeAd.getBody());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (nativeAd.getCallToAction() == null) {
				Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
			} else {
				Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
				((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (nativeAd.getIcon() == null) {
				Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
			} else {
				((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
				adView.getIconView().setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (nativeAd.getPrice() == null) {
				Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
			} else {
				Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
				((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (nativeAd.getStarRating() == null) {
				Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
			} else {
				((RatingBar) Objects.requireNonNull(adView.getStarRatingView()))
						.setRating(nativeAd.getStarRating().floatValue());
				adView.getStarRatingView().setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (nativeAd.getAdvertiser() == null) {
				adView.getAdvertiserView().setVisibility(View.INVISIBLE);
			} else {
				((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
				adView.getAdvertiserView().setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Called after every asset view is registered and filled, so the ad is attached to the
		// completed view.
		adView.setNativeAd(nativeAd);
	}
}
