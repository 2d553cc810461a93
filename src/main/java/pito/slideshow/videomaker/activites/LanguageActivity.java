/*
 * Shows a fixed list of eleven languages and hands selection to a callback on the list adapter. On
 * create it may show an app-open or interstitial ad based on SplashScreen's static state, and it
 * adds or removes screens in AppOpenManager's disabledAppOpenList. It also loads a native ad. The
 * "type" extra decides whether back can close the screen and whether the logo is shown.
 */
package pito.slideshow.videomaker.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.NativeAdManager;
import app.adapter.LanguageListAdapter;
import app.ui.binding.LanguageBaseBinding;
import app.callbacks.LanguageAdLoader;
import app.callbacks.LanguageBackClick;
import app.callbacks.LanguageCallback;

import pito.slideshow.videomaker.helper.ads.AppOpenManager;
import com.facebook.internal.ScreenClickListener;

import java.util.ArrayList;

import app.media2.LanguageItem;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.comman.MainApplication;

import app.reflect2.BannerAdHelper;

public class LanguageActivity extends AppCompatActivity {
    public static final int TYPE_NONE = 0;
    public static final int messageCode = 5600;
    public ArrayList languages = new ArrayList<>();
    public LanguageBaseBinding binding;
    public LanguageListAdapter languageAdapter;
    /**
     * Set from the "type" extra and defaults to 1; a value of 1 lets back close the screen, and
     * TYPE_NONE hides the logo.
     */
    public int launchType = 1;

    @Override
    public final void onBackPressed() {
        // For any launchType other than 1 the back press is swallowed and the screen stays open.
        if (launchType == 1) {
            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        // Marks that the language screen has been opened at least once; later opens find the flag
        // already true and skip the write.
        if (!MainApplication.preferences.getBoolean("FirstTimeLaungage", false)) {
            MainApplication.editor.putBoolean("FirstTimeLaungage", true).commit();
        }
        Intent intent = getIntent();
        launchType = intent.getIntExtra("type", 1);
        languages = new ArrayList();
        // Each item holds a display name, a language code and a flag drawable, and English comes
        // first in the list order.
        languages.add(new LanguageItem("English", "en", R.drawable.english));
        languages.add(new LanguageItem("हिन्दी", "hi", R.drawable.hindi));
        languages.add(new LanguageItem("Azərbaycan", "az", R.drawable.azerbaijan));
        languages.add(new LanguageItem("Español", "es", R.drawable.spanish));
        languages.add(new LanguageItem("Português", "pt", R.drawable.portuguese));
        languages.add(new LanguageItem("France", "fr", R.drawable.france));
        languages.add(new LanguageItem("Deutsch", "de", R.drawable.german));
        languages.add(new LanguageItem("Indo", "in", R.drawable.indonesia));
        languages.add(new LanguageItem("中國人", "zh", R.drawable.chinese));
        languages.add(new LanguageItem("عربي", "ar", R.drawable.arabic));
        languages.add(new LanguageItem("Русский", "ru", R.drawable.russian));

        binding.languageList.setLayoutManager(new LinearLayoutManager(this));
        languageAdapter = new LanguageListAdapter(languages);
        binding.languageList.setAdapter(languageAdapter);
        // An app-open ad is shown when SplashScreen reports it dismissed and still holds one; this
        // screen is then added to the disabled list.
        if (SplashScreen.isAppOpenAdDismissed && SplashScreen.appOpenAd != null) {
            SplashScreen.showAppOpenAd(this);
            AppOpenManager.getInstance().disabledAppOpenList.add(LanguageActivity.class);
        } else if (!SplashScreen.isAppOpenAdShown && SplashScreen.appOpenAd == null && SplashScreen.isAppOpenAdDismissed
                && SplashScreen.isInterstitialShown && SplashScreen.interstitialAd != null) {
            SplashScreen.showInterstitialAd(this);
            AppOpenManager.getInstance().disabledAppOpenList.add(LanguageActivity.class);
        } else {
            AppOpenManager.getInstance().disabledAppOpenList.remove(NewDashboard.class);
            AppOpenManager.getInstance().disabledAppOpenList.remove(LanguageActivity.class);
        }
        // The native ad unit comes from a remote string and falls back to a fixed ID when that
        // string is empty.
        String adId = BannerAdHelper.getRemoteString("nativeAdsIdLanguage");
        String nativeAdId;
        if (adId.length() <= 0) {
            nativeAdId = "YOUR_LANGUAGE_NATIVE_AD_UNIT_ID";
        } else nativeAdId = adId;

        NativeAdManager.getInstance().loadNativeAd(this, nativeAdId, R.layout.ad_unified_language, new LanguageAdLoader(this));



        // Set after the adapter is attached to the list, so the adapter's selection listener is
        // this activity's callback.
        languageAdapter.selectionListener = new LanguageCallback(this);
        binding.backButton.setOnClickListener(new LanguageBackClick(this));
        binding.logoImage.setVisibility(launchType == TYPE_NONE ? View.GONE : View.VISIBLE);
        binding.logoImage.setOnClickListener(new ScreenClickListener(this, 3));
    }
}
