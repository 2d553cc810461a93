/*
 * Launch screen that decides where the app goes first. onCreate finishes duplicate launcher
 * instances and handles a new-app notification by opening a store page. Otherwise it sets up
 * remote config and either fetches it or, when offline, shows a retry dialog. The static fields
 * let separate callback classes share state with it: splashHandler receives messages, appOpenAd
 * and interstitialAd hold loaded ads. navigateNext sends a first-run user to the language screen
 * and everyone else to the dashboard, then finishes the splash.
 */
package pito.slideshow.videomaker.activites;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import utils.AppLocaleHelper;
import utils.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.JsonObject;

import app.ads2.AdPaidEventListener;
import pito.slideshow.videomaker.helper.ads.AppOpenManager;

import java.util.Locale;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.comman.MainApplication;

import dialog.LoadingDialog;

import interstitial.ActivityHelper;

import app.reflect2.BannerAdHelper;

import app.slideshow.config.ApiClient;
import app.slideshow.config.ApiResponseCallback;

import remoteconfig.ConfigSettings;
import remoteconfig.RemoteConfigManager;

import app.callbacks.UpdateClickListener;
import app.callbacks.ExitClickListener;
import app.callbacks.AppOpenAdLoadCallback;
import app.callbacks.ActivityMessageHandler;
import app.callbacks.SplashAdLoadCallback;
import app.callbacks.SplashConfigCompleteListener;
import app.callbacks.SplashConfigCallback;

public class SplashScreen extends AppCompatActivity {
    /**
     * Static so the ad and config callbacks can reach it; finish() clears its pending messages and
     * sets it to null when this splash made it (ownHandler).
     */
    public static Handler splashHandler;
    /**
     * The handler this instance created; finish compares it with splashHandler to tell whether the
     * static one belongs to this splash.
     */
    public Handler ownHandler;
    public static boolean isSplashLoadPending;
    public static boolean isAdLoading;
    /**
     * Hold the loaded ads shared with the load callbacks; showAppOpenAd and showInterstitialAd
     * read them directly, so each must be set before its show call.
     */
    public static AppOpenAd appOpenAd;
    public static InterstitialAd interstitialAd;
    public static boolean isAppOpenAdDismissed;
    public static boolean isInterstitialShown;
    public static boolean isAppOpenAdShown;
    public RemoteConfigManager remoteConfig;
    public Dialog noInternetDialog;
    public ApiClient apiClient;

    /**
     * Enqueues the encoded app-config request, and SplashConfigCallback receives the outcome. With
     * no network, or if building or enqueuing the request throws, onFailure is called at once and
     * nothing is sent.
     */
    public static void fetchSplashData(SplashScreen activity) {
        ApiClient apiService = activity.apiClient;
        final SplashConfigCallback listener = new SplashConfigCallback(activity);
        if (AppUtils.isNetworkConnected(activity)) {
            try {
                // The payload holds v set to 2 and the default locale string, for example en_US;
                // the whole JSON text is encoded into the single data property.
                JsonObject dataJson = new JsonObject();
                dataJson.addProperty("v", 2);
                dataJson.addProperty("cc", Locale.getDefault().toString());
                JsonObject obj = new JsonObject();
                obj.addProperty("data", com.vungle.warren.utility.Helpers.encode(dataJson.toString()));
                apiService.fetchAppConfig(obj).enqueue(new ApiResponseCallback(listener));
            } catch (Exception e) {
                e.toString();
                listener.onFailure();
            }
        } else {
            listener.onFailure();
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, with its title and message parsed as HTML. Update
     * goes to UpdateClickListener with apkUrl. A Cancel button handled by ExitClickListener is
     * added only when isForce is false, so a forced update offers no other button.
     */
    public static void showUpdateDialog(SplashScreen activity, String title, String message, boolean isForce, String apkUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
        builder.setCancelable(false);
        builder.setMessage(Html.fromHtml(message));
        builder.setTitle(Html.fromHtml(title));
        builder.setPositiveButton(activity.getResources().getString(R.string.update), new UpdateClickListener(activity, apkUrl));
        if (!isForce)
            builder.setNegativeButton(activity.getResources().getString(R.string.cancel), new ExitClickListener(activity));
        AlertDialog updateDialog = builder.create();
        updateDialog.show();
    }

    /**
     * Shows the stored app-open ad over a loading dialog. Dismissal and show failure both clear
     * appOpenAd, dismiss that dialog and call enableAppResumeWithActivity for NewDashboard and
     * LanguageActivity. A successful show only sets isAppOpenAdShown.
     */
    public static void showAppOpenAd(Activity activity) {
        LoadingDialog dialogHolder = null;
        try {
            // If the dialog cannot be built the holder stays null, and the callbacks check for
            // null before dismissing.
            dialogHolder = new LoadingDialog(activity);
            try {
                dialogHolder.show();
            } catch (Exception e) {
                // the ad is shown even if the loading dialog cannot be
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final LoadingDialog loadingDialog = dialogHolder;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public final void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                SplashScreen.appOpenAd = null;
                try {
                    Dialog dialog = (Dialog) loadingDialog;
                    if (dialog != null) dialog.dismiss();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                AppOpenManager.getInstance().enableAppResumeWithActivity(NewDashboard.class);
                AppOpenManager.getInstance().enableAppResumeWithActivity(LanguageActivity.class);
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                SplashScreen.appOpenAd = null;
                try {
                    Dialog dialog = (Dialog) loadingDialog;
                    if (dialog != null) dialog.dismiss();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                AppOpenManager.getInstance().enableAppResumeWithActivity(NewDashboard.class);
                AppOpenManager.getInstance().enableAppResumeWithActivity(LanguageActivity.class);
            }

            @Override
            public final void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                SplashScreen.isAppOpenAdShown = true;
            }
        });
        appOpenAd.setOnPaidEventListener(new AdPaidEventListener(activity, 1));
        appOpenAd.show(activity);
    }

    /**
     * Makes the ad notice and animation visible, then starts both ad loads one after the other
     * without waiting. Unit ids come from remote strings, with a fixed id when a string is empty.
     * Results go to AppOpenAdLoadCallback and SplashAdLoadCallback.
     */
    public static void loadAds(SplashScreen activity) {
        TextView adsText = activity.findViewById(R.id.txtAds);
        LottieAnimationView adsAnimation = activity.findViewById(R.id.adsAnimationView);
        adsText.setVisibility(View.VISIBLE);
        adsAnimation.setVisibility(View.VISIBLE);
        String openAdUnitId = BannerAdHelper.getRemoteString("AdOpen_Start_High");
        AppOpenAd.load(activity, openAdUnitId.length() > 0 ? openAdUnitId : "YOUR_APP_OPEN_AD_UNIT_ID", new AdRequest.Builder().build(), 1, new AppOpenAdLoadCallback());
        String interstitialAdUnitId = BannerAdHelper.getRemoteString("startUpInterstitialAdsId");
        InterstitialAd.load(activity, interstitialAdUnitId.length() > 0 ? interstitialAdUnitId : "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new SplashAdLoadCallback());
    }

    /**
     * Shows the stored interstitial between ActivityHelper.prepare and restore; restore runs on
     * both dismissal and show failure. Only dismissal clears interstitialAd, so after a failed
     * show the same ad object stays in the field.
     */
    public static void showInterstitialAd(Activity activity) {
        ActivityHelper.prepare(activity);
        interstitialAd.setOnPaidEventListener(new AdPaidEventListener(activity, 2));
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public final void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                SplashScreen.interstitialAd = null;
                AppOpenManager.getInstance().enableAppResumeWithActivity(NewDashboard.class);
                AppOpenManager.getInstance().enableAppResumeWithActivity(LanguageActivity.class);
                ActivityHelper.restore(activity);
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                AppOpenManager.getInstance().enableAppResumeWithActivity(NewDashboard.class);
                AppOpenManager.getInstance().enableAppResumeWithActivity(LanguageActivity.class);
                ActivityHelper.restore(activity);
            }
        });
        interstitialAd.show(activity);
    }

    /**
     * The outcome, success or failure, is handled by SplashConfigCompleteListener.
     */
    public final void fetchRemoteConfig() {
        RemoteConfigManager instance = this.remoteConfig;
        // fetch the remote config, then activate it
        instance.fetchAndActivate()
                .addOnCompleteListener(this, new SplashConfigCompleteListener(this));
    }

    /**
     * Each call builds a new dialog that cannot be cancelled and stores it in noInternetDialog,
     * replacing any earlier reference. Retry fetches config and closes the dialog if the network
     * is back; otherwise it closes it and calls this method again for a fresh dialog.
     */
    public final void showNoInternetDialog() {
        this.noInternetDialog = new Dialog(this, android.R.style.Theme_Material_Dialog_Alert);
        this.noInternetDialog.requestWindowFeature(1);
        this.noInternetDialog.setContentView(R.layout.layout_dialog_no_internet);
        if (this.noInternetDialog.getWindow() != null)
            this.noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.noInternetDialog.setCancelable(false);
        this.noInternetDialog.setCanceledOnTouchOutside(false);
        Button buttonOk = (Button) this.noInternetDialog.findViewById(R.id.btnOk);
        buttonOk.setText(getResources().getString(R.string.retry));
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SplashScreen activity = SplashScreen.this;
                if (AppUtils.isNetworkConnected(activity)) {
                    activity.fetchRemoteConfig();
                    activity.noInternetDialog.dismiss();
                    return;
                }
                activity.noInternetDialog.dismiss();
                activity.showNoInternetDialog();
            }
        });
        // Once the activity is finishing, nothing is logged or shown.
        if (!isFinishing()) {
            // not focusable while showing, so the dialog keeps the activity's system UI flags
            if (this.noInternetDialog.getWindow() != null)
                this.noInternetDialog.getWindow().setFlags(8, 8);
            AppUtils.logAnalyticsEvent(null, "no_internet");
            this.noInternetDialog.show();
            // Copies the activity's current system UI visibility onto the dialog; clearing the
            // flag afterwards lets the dialog take focus for its button.
            this.noInternetDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            this.noInternetDialog.getWindow().clearFlags(8);
        }
    }

    /**
     * First run is decided by the FirstTimeLaungage preference, which defaults to false. If it is
     * unset, the user goes to LanguageActivity with type 0; if set, the saved locale is applied
     * and NewDashboard opens. The splash finishes on both paths, and the transition override comes
     * after finish.
     */
    public final void navigateNext() {
        if (!MainApplication.preferences.getBoolean("FirstTimeLaungage", false)) {
            Intent intent = new Intent(this, LanguageActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        } else {
            AppLocaleHelper.setLocale(this, MainApplication.getSelectedLanguage());
            startActivity(new Intent(this, NewDashboard.class));
        }
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /** Without the server's config the splash moves on (message 1002). */
    public final void onConfigLoadFailed() {
        // Does nothing when no splash handler is active, for example after finish has cleared it.
        if (splashHandler != null)
            splashHandler.sendEmptyMessage(1002);
    }

    @Override
    public final void finish() {
        super.finish();
        // A duplicate splash leaves the handler of the one still loading.
        if (splashHandler != ownHandler) return;
        if (splashHandler != null)
            splashHandler.removeCallbacksAndMessages(null);
        splashHandler = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before inflation, so any locale change it makes is in place before the layout is
        // inflated.
        AppLocaleHelper.setLocale(this, MainApplication.getSelectedLanguage());
        View contentView = getLayoutInflater()
                .inflate(R.layout.activity_splash_screen, null);
        contentView.setKeepScreenOn(true);
        setContentView(contentView);
        // A launcher MAIN intent on an activity that is not the task root means the app is already
        // running below; this copy finishes at once. ownHandler is still null here, so finish
        // leaves another splash's handler in place.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }
        AppUtils.logAnalyticsEvent(null, "splash_load");
        Window w = getWindow();
        w.addFlags(Integer.MIN_VALUE);
        w.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        w.setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        // Both fields get the same new handler, so from here finish clears splashHandler for this
        // instance; messages are handled by ActivityMessageHandler.
        splashHandler = ownHandler = new Handler(new ActivityMessageHandler(this, 2));
        // A new_app notification with a pid opens that app's store page. The market scheme is
        // tried first, and the web page only if no activity handles it. The splash then ends
        // without loading config.
        if (getIntent().getExtras() != null
                && getIntent().hasExtra("notification_type")
                && getIntent().getExtras().get("notification_type").toString().equalsIgnoreCase("new_app")
                && getIntent().hasExtra("pid")) {
            String pid = getIntent().getExtras().get("pid").toString();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pid)));
            } catch (ActivityNotFoundException anfe) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pid)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            finish();
            return;
        }
        this.remoteConfig = RemoteConfigManager.getInstance();
        ConfigSettings.ConfigSettingsBuilder settingsBuilder = new ConfigSettings.ConfigSettingsBuilder();
        // Sets a minimum fetch interval of 3600 seconds, one hour.
        settingsBuilder.minimumFetchIntervalInSeconds = 3600L;
        ConfigSettings settings = new ConfigSettings(settingsBuilder);
        RemoteConfigManager instance = this.remoteConfig;
        instance.setConfigSettingsAsync(settings);
        // Offline starts go to the retry dialog, whose button calls fetchRemoteConfig once the
        // network is back.
        if (AppUtils.isNetworkConnected(this)) {
            fetchRemoteConfig();
        } else {
            showNoInternetDialog();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Dialog dialog = this.noInternetDialog;
        if (dialog != null && dialog.isShowing()) {
            this.noInternetDialog.dismiss();
        }
    }

    /**
     * Back is ignored on the splash, so the user cannot leave while it loads.
     */
    @Override
    public final void onBackPressed() {
    }
}
