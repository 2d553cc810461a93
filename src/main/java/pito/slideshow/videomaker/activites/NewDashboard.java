/*
 * Runs the home screen and wires its main buttons to other screens. Before a new slideshow it
 * resets the project settings and opens an aspect-ratio sheet; a back press opens an exit sheet.
 * onCreate builds a shared Retrofit client once and decides whether a pending app-open or
 * interstitial ad from SplashScreen is shown. When online, it posts the package name,
 * AES-encrypted when possible, to fetch promo banners, and it loads two native ads. Fetched
 * banners are kept in bannerItems; setupBanner fills the carousel, and onPause and onResume stop
 * and restart its auto-scroll when there are at least two banners.
 */
package pito.slideshow.videomaker.activites;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.adapter.PromoBannerPagerAdapter;

import ads.NativeAdLoader;

import app.slideshow.config.ApiClient;
import app.slideshow.config.EncryptedConfigCallback;

import app.callbacks.ActivityMessageHandler;
import app.callbacks.BannerDataCallback;
import app.callbacks.DashboardCallback;
import app.callbacks.DashboardDialogCloseListener;
import app.callbacks.DashboardDialogDismissListener;
import app.callbacks.DashboardDismissListener;
import app.callbacks.ExitAppClickListener;
import app.callbacks.NativeAdCallback;
import app.callbacks.RatioSelectListener;
import app.callbacks.RatioDialogDismissListener;
import app.callbacks.RatioSelectClickListener;

import pito.slideshow.videomaker.helper.ads.AppOpenManager;
import com.facebook.internal.ScreenClickListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import app.reflect2.BannerAdHelper;

import retrofit2.converter.gson.GsonConverterFactory;

import app.ui.binding.MainBaseBinding;

import interstitial.ActivityHelper;

import okhttp3.OkHttpClient;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.ads.NativeAdManager;

import app.install.InstallerInterceptor;
import network.RetrofitHolder;

import org.json.JSONArray;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.comman.MainApplication;
import pito.slideshow.videomaker.helper.ultraviewpager.UltraViewPager;

import remoteconfig.RemoteConfigManager;

import retrofit2.Retrofit;

import app.transformer.CubePageTransformer;

import utils.AppLocaleHelper;
import utils.AppUtils;

import app.slideshow.transition.ViewUtils;

public class NewDashboard extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static copy of the current dashboard's handler, reachable without an instance; onDestroy
     * clears it only while it still points at this activity's handler.
     */
    public static Handler handler;
    public Handler ownHandler;
    /**
     * Both sheets are created on first use and then reused, but their content is inflated again
     * each time they open.
     */
    public BottomSheetDialog ratioDialog,backPressDialog;
    public MainBaseBinding binding;
    /**
     * Ad shown in the exit sheet; while it is null the sheet shows only its loading label.
     */
    public NativeAd backPressAd;
    /**
     * Elapsed-realtime of the last accepted click, used by the 200 ms guard in onClick.
     */
    public long lastClickTime=0;
    /**
     * Promo banners, null until fetched; auto-scroll is used only when this holds more than one
     * entry.
     */
    public JSONArray bannerItems;
    public BottomSheetBehavior nativeBottomSheet, publicBottomSheet;
    public ApiClient apiClient;

    @Override
    public void onBackPressed() {

        AppUtils.logAnalyticsEvent(null,"dashboard_on_back_press");

        if (backPressDialog == null) {
            backPressDialog = new BottomSheetDialog(NewDashboard.this);
        }

        // Relies on nativeBottomSheet from onCreate, so it is set for any back press after
        // creation.
        if (nativeBottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            nativeBottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // Inflated fresh on every back press, so each opening gets new views and listeners while
        // the dialog object is reused.
        View backPressView = getLayoutInflater().inflate(R.layout.bottom_sheet_back_press, null);
        ImageView closeBtn = backPressView.findViewById(R.id.closeBtn);
        TextView txtMsg = backPressView.findViewById(R.id.msg);
        txtMsg.setText(getResources().getString(R.string.Do_you_want_quit_the_app));
        TextView Yes = backPressView.findViewById(R.id.discard_yes);
        Yes.setText(getResources().getString(R.string.yes));
        TextView No = backPressView.findViewById(R.id.discard_no);
        No.setText(getResources().getString(R.string.no));

        ViewGroup nativeAdPlaceholderBig = (ViewGroup) backPressView.findViewById(R.id.native_banner_ad_containerBig);
        TextView loadingAds = (TextView) backPressView.findViewById(R.id.loadingAds);
        ViewGroup nativeAdPlaceholder = (ViewGroup) backPressView.findViewById(R.id.frmAdsMain);

        nativeAdPlaceholder.setVisibility(View.VISIBLE);
        // The label is shown first and hidden only once an ad view is actually attached below.
        loadingAds.setVisibility(View.VISIBLE);
        if (backPressAd != null) {
            NativeAdView adView = (NativeAdView) getLayoutInflater()
                    .inflate(R.layout.ad_unified_native_back_press, null);
            NativeAdLoader.getInstance().populateNativeAdView(backPressAd, adView);
            // If the layout has no big container, the ad view is built but not attached and the
            // label stays visible.
            if (nativeAdPlaceholderBig != null) {
                nativeAdPlaceholderBig.setVisibility(View.VISIBLE);
                nativeAdPlaceholderBig.removeAllViews();
                nativeAdPlaceholderBig.addView(adView);
                loadingAds.setVisibility(View.GONE);
            }
        }

        closeBtn.setOnClickListener(new DashboardDialogDismissListener(this));
        No.setOnClickListener(new DashboardDialogCloseListener(this));
        Yes.setOnClickListener(new ExitAppClickListener(this));
        backPressDialog.setContentView(backPressView);
        // Clears the sheet container's own background so only the inflated layout's background is
        // drawn.
        backPressDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        if (backPressDialog.getWindow() != null) {
            backPressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // A finishing activity gets no dialog, since showing one on a finishing activity's window
        // can fail.
        if (!isFinishing()) {
            if (backPressDialog.getWindow() != null) {
                // The window is made non-focusable only for show() and focusable again right
                // after. It appears without taking focus first and can still take input
                // afterwards.
                backPressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }

            backPressDialog.show();
            backPressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        // Set on every opening, replacing the listener left from the previous one on the reused
        // dialog.
        backPressDialog.setOnDismissListener(new DashboardDismissListener(this));
    }

    @Override
    public void onClick(View v) {

        // Clicks within 200 ms of the previous accepted click are dropped; the time is stamped on
        // each click that passes.
        if (SystemClock.elapsedRealtime() - lastClickTime < 200) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Views are matched by identity against the binding fields; a view that matches none does
        // nothing.
        if (v == binding.moreAppsButton || v == binding.lottieAnimation) {
            AppUtils.logAnalyticsEvent(null,"dashboard_giftbtn");
            try {
                ActivityHelper.openMoreApps(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == binding.settingsIcon) {
            startActivity(new Intent(this, NewSettingActivity.class));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            ActivityHelper.slideTransition(this);
        } else if (v == binding.bottomSheet) {

            startActivity(new Intent(NewDashboard.this, MyCreation.class));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


            ActivityHelper.slideTransition(this);
        } else if (v == binding.creationLayout) {
            // Resets the stored per-project choices before a new slideshow. commit writes each
            // value synchronously, so the next screen reads the defaults.
            MainApplication.editor.putString("musicPath", "").commit();
            MainApplication.editor.putString("particle", "").commit();
            MainApplication.editor.putInt("filterVideo", 0).commit();
            MainApplication.editor.putInt("transition", 0).commit();
            MainApplication.editor.putFloat("speed", 1f).commit();

            // Static state on other screens is reset too, so a new project starts at slide 0 with
            // no song title.
            SlideShowScreen.savedSlideIndex = 0;
            SlideShowScreen.selectedSongTitle = "";
            ArrangePhotos.adsLoaded = false;

            AppUtils.logAnalyticsEvent(null,"dashboard_slideshow_image");

            if (ratioDialog == null) {
                ratioDialog = new BottomSheetDialog(NewDashboard.this);
            }
            if (publicBottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                publicBottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            // The default output is portrait 9:16 at 720 by 1280 pixels, matching the portrait
            // option highlighted below.
            ViewUtils.shortSideRatio = 9;
            ViewUtils.longSideRatio = 16;
            ViewUtils.shortSidePx = 720;
            ViewUtils.longSidePx = 1280;
            View ratioView = getLayoutInflater().inflate(R.layout.slideshow_ratio_select_dialog, null);
            TextView Text_msg = ratioView.findViewById(R.id.text_msg);
            TextView OK = ratioView.findViewById(R.id.ok);
            TextView portraitRatio = ratioView.findViewById(R.id.radio_9_16_ratio);
            TextView squareRatio = ratioView.findViewById(R.id.radio_1_1_ratio);
            ImageView closeBtn = ratioView.findViewById(R.id.close);
            Text_msg.setText(getResources().getString(R.string.Best_for_Insta_Reels_Whatsapp));
            // Portrait starts highlighted in ratioSelect for both text and tint, and square starts
            // in white.
            portraitRatio.setTextColor(getResources().getColor(R.color.ratioSelect));
            squareRatio.setTextColor(getResources().getColor(R.color.white));
            portraitRatio.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.ratioSelect)));
            squareRatio.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));

            portraitRatio.setOnClickListener(new RatioSelectListener(this, portraitRatio, squareRatio, Text_msg));
            squareRatio.setOnClickListener(new RatioSelectClickListener(this, portraitRatio, squareRatio, Text_msg));
            closeBtn.setOnClickListener(new ScreenClickListener(this,4));

            OK.setOnClickListener(new com.facebook.login.ScreenActionListener(this,2));
            ratioDialog.setContentView(ratioView);
            ratioDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

            if (ratioDialog.getWindow() != null) {
                ratioDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (!isFinishing()) {
                if (ratioDialog.getWindow() != null) {
                    ratioDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                ratioDialog.show();
                ratioDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }

            // Like the exit sheet, the reused dialog gets a fresh dismiss listener on each
            // opening.
            ratioDialog.setOnDismissListener(new RatioDialogDismissListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retrofit code Start

        AppLocaleHelper.setLocale(this, MainApplication.getSelectedLanguage());
        // The locale is applied before the layout is inflated, so its strings resolve in the
        // selected language.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_dashboard);

        // The base URL comes from remote config, but it is used only if the shared Retrofit
        // instance is created here.
        String servername = RemoteConfigManager.getInstance().getString("MORE_APP_URL");
        Retrofit defaultClient = RetrofitHolder.retrofit;

        // Every request made through this client passes through an interceptor built from the
        // installer package name, which is null when the installer is unknown.
        final InstallerInterceptor installerInterceptor = new InstallerInterceptor(getPackageManager().getInstallerPackageName(getPackageName()));


        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(installerInterceptor);
        OkHttpClient okHttpClient = clientBuilder.build();

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept JSON that its strict parser rejects.
        gsonBuilder.setLenient();
        com.google.gson.Gson gson = gsonBuilder.create();

        // The shared Retrofit instance is built only once.
        if (RetrofitHolder.retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // Because the holder keeps the first instance, later dashboards reuse its base URL and
            // client even if remote config changes.
            retrofitBuilder.baseUrl(servername);
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            retrofitBuilder.addConverterFactory(converterFactory);
            retrofitBuilder.client(okHttpClient);
            RetrofitHolder.retrofit = retrofitBuilder.build();
        }
        // Created from the shared instance whichever branch ran above.
        apiClient = RetrofitHolder.retrofit.create(ApiClient.class);


        // Retrofit code End
        AppUtils.logAnalyticsEvent(null,"dashboard_load");
        Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));

        // Shows the app-open ad kept by SplashScreen when that ad exists and the dismissed flag is
        // set, and turns the app-open manager off for this screen.
        if (SplashScreen.isAppOpenAdDismissed && SplashScreen.appOpenAd != null) {
            SplashScreen.showAppOpenAd(this);
            AppOpenManager.getInstance().disabledAppOpenList.add(NewDashboard.class);
        } else if (!SplashScreen.isAppOpenAdShown && SplashScreen.appOpenAd == null && SplashScreen.isAppOpenAdDismissed && SplashScreen.isInterstitialShown && SplashScreen.interstitialAd != null) {
            SplashScreen.showInterstitialAd(NewDashboard.this);
            AppOpenManager.getInstance().disabledAppOpenList.add(NewDashboard.class);
        } else {
            // With neither ad shown, this screen and LanguageActivity are removed from the
            // disabled list, so app-open ads can appear on them again.
            AppOpenManager.getInstance().disabledAppOpenList.remove(NewDashboard.class);
            AppOpenManager.getInstance().disabledAppOpenList.remove(LanguageActivity.class);
        }

        // Stores true on the first launch; later launches find it set and skip this.
        if (!MainApplication.preferences.getBoolean("FirstTimeLaunch", false)) {
            MainApplication.editor.putBoolean("FirstTimeLaunch", true).commit();

        }
        // bannerFrame's sheet is collapsed by onBackPressed, and adFrame's by the new-slideshow
        // click.
        nativeBottomSheet = BottomSheetBehavior.from(binding.bannerFrame);
        publicBottomSheet = BottomSheetBehavior.from(binding.adFrame);
        // The same handler goes into both fields, so onDestroy can tell whether the static one
        // still belongs to this activity.
        handler = ownHandler = new Handler(new ActivityMessageHandler(this, 1));
        String AD_UNIT_ID;
        String mynativeAdsId = BannerAdHelper.getRemoteString("nativeAdsIdBackPress");
        if (mynativeAdsId.length() > 0) {
            AD_UNIT_ID = mynativeAdsId;
        } else {
            AD_UNIT_ID = "YOUR_BACK_PRESS_NATIVE_AD_UNIT_ID";
        }
        // The exit-sheet ad request; NativeAdCallback receives the result.
        NativeAdLoader.getInstance().loadNativeAd(NewDashboard.this,AD_UNIT_ID, new NativeAdCallback(this));


        ActivityHelper.initialize(this);

        ApiClient api = apiClient;
        String appName = "pito.slideshow.videomaker";
        Context context = this;

        BannerDataCallback callback = new BannerDataCallback(this);

        // Banners are requested only with a network connection; offline, bannerItems stays null
        // and no carousel is set up from here.
        if (AppUtils.isNetworkConnected(context)) {

            JsonObject payload = new JsonObject();
            payload.addProperty("p_name", appName);

            JsonObject jsonRequest = new JsonObject();
            // Example: this serialises as {"p_name":"pito.slideshow.videomaker"}, which is 38
            // bytes.
            String plainTextData = payload.toString();
            // Sent as plain text if the encryption fails.
            String encryptedText = plainTextData;
            String encryptionKey = RemoteConfigManager.getInstance().getString("MORE_APP_URL_ED");
            try {
                // AES takes only 16, 24 or 32 byte keys, so the UTF-8 length of the remote key
                // decides whether init succeeds. Any failure keeps the plaintext.
                byte[] keyBytes = encryptionKey.getBytes(StandardCharsets.UTF_8);
                byte[] ivBytes = com.vungle.warren.utility.Helpers.IV;
                byte[] textBytes = plainTextData.getBytes(StandardCharsets.UTF_8);

                // CBC needs an IV of exactly 16 bytes, the AES block size; this one is a fixed
                // constant.
                IvParameterSpec iv = new IvParameterSpec(ivBytes);
                SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
                // PKCS5 padding rounds up to whole 16-byte blocks, so the 38-byte payload becomes
                // 48 bytes.
                byte[] encryptedBytes = cipher.doFinal(textBytes);

                // NO_WRAP keeps the output on one line; the 48 bytes above encode to 64
                // characters.
                encryptedText = android.util.Base64.encodeToString(encryptedBytes, android.util.Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The body is a single "data" field holding either the Base64 ciphertext or, after a
            // failure, the raw payload.
            jsonRequest.addProperty("data", encryptedText);


            // Runs asynchronously; EncryptedConfigCallback wraps BannerDataCallback, which holds
            // this activity.
            api.fetchMyBanners(jsonRequest).enqueue(new EncryptedConfigCallback(callback));
        }

        // All five views route to onClick, which tells them apart by identity.
        binding.moreAppsButton.setOnClickListener(this);
        binding.lottieAnimation.setOnClickListener(this);
        binding.settingsIcon.setOnClickListener(this);
        binding.bottomSheet.setOnClickListener(this);
        binding.creationLayout.setOnClickListener(this);


        //------Native Ads-------
        String AD_UNIT_ID_MAIN;
        String mynativeAdsId2 = BannerAdHelper.getRemoteString("nativeAdsIdDashboard");
        if (mynativeAdsId2.length() > 0) {
            AD_UNIT_ID_MAIN = mynativeAdsId2;
        } else {
            AD_UNIT_ID_MAIN = "YOUR_DASHBOARD_NATIVE_AD_UNIT_ID";
        }

        // The dashboard ad goes through NativeAdManager with its own layout, unlike the exit-sheet
        // ad loaded above through NativeAdLoader.
        NativeAdManager.getInstance().loadNativeAd(NewDashboard.this,AD_UNIT_ID_MAIN,R.layout.ad_unified_dashboard,new DashboardCallback(this));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static handler holds this activity; it is dropped unless a newer dashboard made it.
        if (handler == ownHandler) handler = null;
        try {
            if (!isDestroyed() && !isFinishing()) {
                Context applicationContext = getApplicationContext();
                com.bumptech.glide.Glide.with(applicationContext).pauseRequests();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll only runs with more than one banner, so the same test guards stopping it.
        if (bannerItems != null && bannerItems.length() > 1) {
            UltraViewPager viewPager = binding.viewPager;
            viewPager.stopAutoScroll();
            // The stopped timer is dropped; onResume starts a new one through setAutoScroll.
            viewPager.autoScrollTimer = null;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bannerItems != null && bannerItems.length() > 1) {
            // Pages advance every 2000 ms, the same interval setupBanner uses.
            binding.viewPager.setAutoScroll(2000);
        }
    }

    /**
     * Static and takes the activity explicitly; activity.bannerItems must be non-null, since its
     * length is read.
     */
    public static void setupBanner(NewDashboard activity) {

        activity.binding.viewPager.setVisibility(View.VISIBLE);
        activity.binding.viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

        PromoBannerPagerAdapter adapter = new PromoBannerPagerAdapter(activity, activity.bannerItems);
        activity.binding.viewPager.setAdapter(adapter);

        activity.binding.viewPager.setMultiScreen(0.95f);
        activity.binding.viewPager.setRatio(2.0f);
        activity.binding.viewPager.setMaxHeight((int) activity.getResources().getDimension(R.dimen._66sdp));
        activity.binding.viewPager.setAutoMeasureHeight(true);

        CubePageTransformer transformer = new CubePageTransformer();
        // The cube transformer animates each page change; false keeps the default drawing order of
        // pages.
        activity.binding.viewPager.viewPager.setPageTransformer(false, transformer);

        // A single banner gets neither looping nor auto-scroll and stays still; two or more loop
        // endlessly and advance every 2000 ms.
        if (activity.bannerItems.length() > 1) {
            activity.binding.viewPager.setInfiniteLoop(true);
            activity.binding.viewPager.setAutoScroll(2000);
        }
    }

}
