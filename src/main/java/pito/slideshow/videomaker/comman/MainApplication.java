/*
 * Application start-up that fills the app-wide statics, switches crash-report collection on and
 * records the first-launch date. It then builds an ad configuration, installs it in
 * NativeAdManager, and starts AppsFlyer, Adjust and one ad SDK as its settings direct, with at
 * most one of AdMob and AppLovin started. The statics stay null until onCreate runs, so static
 * readers such as getSelectedLanguage need it to have run first.
 */
package pito.slideshow.videomaker.comman;

import adapp.AdApplication;

import app.ads.NativeAdManager;
import app.ads.AdBinding;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import config.BuildConfigFlags;

import config.AdConfig;
import config.AdjustSettings;
import config.AppsflyerSettings;

import ads.InitStatusLogger;
import ads.NativeAdLoader;

import adjustlisteners.AdjustAttributionListener;
import adjustlisteners.AdjustTrackingListener;

import attribution.AppsflyerManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;

import eventlisteners.EventFailureListener;

import app.ads2.AdViewHolder;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import appcore.CoreApp;

import callbacks.ConfigSuccessHandler;

import crash.CrashReporter;

import crashcore.CollectionArbiter;
import crashcore.CrashCore;


public class MainApplication extends AdApplication {
    /**
     * Process-wide statics, all null until onCreate assigns them; editor is one shared Editor over
     * pitoPreferences.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static MainApplication instance;
    public static Context appContext;
    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * Returns the stored short language code, or "en" when none is saved; it throws
     * NullPointerException if called before onCreate has set preferences.
     */
    public static String getSelectedLanguage() {
        return preferences.getString("selectedShortLanguage", "en");
    }

    @Override
    public final void onCreate() {
        instance = this;
        // Both JavaCPP limits are set before super.onCreate() and the SDK set-up below, so they
        // are already in place when any later start-up code reads them.
        System.setProperty("org.bytedeco.javacpp.maxphysicalbytes", "0");
        System.setProperty("org.bytedeco.javacpp.maxbytes", "0");
        super.onCreate();
        NativeAdLoader.getInstance();
        CoreApp.initialize(this);
        // Enables crash report data collection
        CrashReporter crashReporter = CoreApp.getInstance().getComponent(CrashReporter.class);
        if (crashReporter == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        CrashCore crashCore = crashReporter.core;
        // With collectionEnabled fixed at TRUE, each check below takes its non-null branch: the
        // manifest flag is cleared, collection resolves to true and the stored preference is
        // written as true.
        Boolean collectionEnabled = Boolean.TRUE;
        CollectionArbiter arbiter = crashCore.collectionArbiter;
        // The arbiter's monitor is held across the state change and the preference write, and
        // taskLock is taken inside it, so the lock order is arbiter then taskLock.
        synchronized (arbiter) {
            if (collectionEnabled != null) {
                arbiter.setInManifest = false;
            }
            Boolean resolvedEnabled;
            if (collectionEnabled != null) {
                resolvedEnabled = collectionEnabled;
            } else {
                CoreApp coreApp = arbiter.app;
                coreApp.ensureActive();
                resolvedEnabled = arbiter.readDefaultEnabled(coreApp.applicationContext);
            }
            arbiter.collectionEnabled = resolvedEnabled;
            SharedPreferences.Editor crashEditor = arbiter.preferences.edit();
            if (collectionEnabled != null) {
                crashEditor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                crashEditor.remove("firebase_crashlytics_collection_enabled");
            }
            crashEditor.apply();
            synchronized (arbiter.taskLock) {
                // enabledTask is completed at most once per enabled period: taskResolved stops a
                // second trySetResult, and when collection is off a resolved task is swapped for a
                // fresh one so later waiters block again.
                if (arbiter.isCollectionEnabled()) {
                    if (!arbiter.taskResolved) {
                        arbiter.enabledTask.trySetResult(null);
                        arbiter.taskResolved = true;
                    }
                } else if (arbiter.taskResolved) {
                    arbiter.enabledTask = new TaskCompletionSource<>();
                    arbiter.taskResolved = false;
                }
            }
        }
        appContext = getApplicationContext();
        preferences = getSharedPreferences("pitoPreferences", MODE_PRIVATE);
        editor = preferences.edit();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Formatted as four-digit year, month and day joined by slashes; it is stored only when
        // the key is missing or empty, so it keeps the first launch's date.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(Calendar.getInstance().getTime());
        if (preferences.getString("DateAndTimeFirstTimeLaunch", "").isEmpty()) {
            editor.putString("DateAndTimeFirstTimeLaunch", today).commit();
        }
        String environment = "production";
        // The ad config starts with adjust and appsflyer settings objects present and
        // mediationProvider 0, which routes ad start-up to the AdMob branch further down.
        AdConfig aperoAdConfig = new AdConfig(this, 0);
        adConfig = aperoAdConfig;
        aperoAdConfig.adjust = new AdjustSettings();
        aperoAdConfig.appsflyer = new AppsflyerSettings(0);
        adConfig.mediationProvider = 0;
        List<String> deviceTest = Arrays.asList("6B7F1C15453B4ACAFAD4161B35484D01",
                "83C08FAFD7F1D4D2EB9D9E56D4216B54",
                "8D1DEA341D21DFFEA285370FE030B959",
                "B37219E2DBE530F1EB1832821015927D",
                "AEC25DD58A1C77D9EF00F3AF03DB8114",
                "483B8F008E351035F33311599503B51D",
                "7D3A8B793EF384642739E9024D8DFBC9",
                "C6C617D6D0E2C0E149B7DCE365D220F4");
        // testDeviceList gets these IDs and the same list becomes adConfig.testDevices, which the
        // AdMob branch passes to setTestDeviceIds.
        testDeviceList.addAll(deviceTest);
        adConfig.testDevices = testDeviceList;

        NativeAdManager adManager = NativeAdManager.getInstance();
        AdConfig config = adConfig;
        if (config == null) {
            throw new RuntimeException("cant not set AperoAdConfig null");
        }
        adManager.config = config;
        BuildConfigFlags.isDevelopment = config.variantDev;
        Log.i("AperoAd", "Config variant dev: " + BuildConfigFlags.isDevelopment);
        AppsflyerSettings appsflyerSettings = config.appsflyer;
        // A null appsflyer setting counts as disabled, so AppsFlyer starts only when the settings
        // object exists and its enabled flag is true.
        if (appsflyerSettings == null ? false : appsflyerSettings.enabled) {
            Log.i("AperoAd", "init appsflyer");
            AppsflyerManager.enabled = true;
            if (AppsflyerManager.instance == null) {
                AppsflyerManager.instance = new AppsflyerManager();
            }
            String devKey = (String) config.appsflyer.devKey;
            boolean debugLog = adManager.config.variantDev;
            // init registers the dev key with no conversion listener and must come before start;
            // debug logging follows the dev variant flag.
            AppsFlyerLib.getInstance().init(devKey, null, this);
            AppsFlyerLib.getInstance().start(this);
            AppsFlyerAdRevenue.initialize(new AppsFlyerAdRevenue.Builder(this).build());
            AppsFlyerLib.getInstance().setDebugLog(debugLog);
        }
        AdjustSettings adjustSettings = config.adjust;
        if (adjustSettings != null && adjustSettings.enabled) {
            Log.i("AperoAd", "init adjust");
            AdjustAttributionListener.enabled = true;
            Boolean variantDev = config.variantDev;
            String adjustToken = config.adjust.token;
            // The Adjust environment is "sandbox" for the dev variant and stays "production"
            // otherwise.
            if (variantDev) {
                environment = "sandbox";
            }
            Log.i("Application", "setupAdjust: ".concat(environment));
            // Listeners are attached before Adjust.onCreate so that attribution, event and session
            // results from the first session reach them.
            AdjustConfig adjustConfig = new AdjustConfig(adManager.config.application, adjustToken, environment);
            adjustConfig.setLogLevel(LogLevel.VERBOSE);
            adjustConfig.setPreinstallTrackingEnabled(true);
            adjustConfig.setOnAttributionChangedListener(new AdjustAttributionListener());
            adjustConfig.setOnEventTrackingSucceededListener(new AdjustTrackingListener());
            adjustConfig.setOnEventTrackingFailedListener(new EventFailureListener());
            adjustConfig.setOnSessionTrackingSucceededListener(session -> Log.d("Adjust", "session tracked " + session));
            adjustConfig.setOnSessionTrackingFailedListener(new AdjustTrackingListener());
            adjustConfig.setSendInBackground(true);
            Adjust.onCreate(adjustConfig);
            adManager.config.application.registerActivityLifecycleCallbacks(new NativeAdManager.LifecycleListener());
        }
        // 0 = AdMob, 1 = AppLovin MAX
        int mediationProvider = config.mediationProvider;
        // Any provider value other than 0 or 1 starts neither ad SDK.
        if (mediationProvider != 0) {
            if (mediationProvider == 1) {
                if (AdViewHolder.instance == null) {
                    AdViewHolder.instance = new AdViewHolder();
                }
                AdViewHolder appLovinHolder = AdViewHolder.instance;
                AdBinding initCallback = new AdBinding(adManager, config);
                // From API 28 each process that uses WebView needs its own data directory, so
                // secondary processes get their process name as suffix before any ad SDK can
                // create a WebView.
                if (Build.VERSION.SDK_INT >= 28) {
                    String processName = Application.getProcessName();
                    if (!getPackageName().equals(processName)) {
                        WebView.setDataDirectorySuffix(processName);
                    }
                }
                // AppLovin is told to use MAX mediation before initializeSdk, whose completion
                // goes to a handler built around an AdBinding of adManager and config.
                AppLovinSdk.getInstance(this).setMediationProvider("max");
                AppLovinSdk.initializeSdk(this, new ConfigSuccessHandler(initCallback, 2));
                appLovinHolder.context = this;
            }
        } else {
            NativeAdLoader admobLoader = NativeAdLoader.getInstance();
            List<String> testDevices = config.testDevices;
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = Application.getProcessName();
                if (!getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
            MobileAds.initialize(this, new InitStatusLogger());
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build());
            admobLoader.context = this;
        }
        FacebookSdk.setClientToken(config.facebookClientToken);
        FacebookSdk.sdkInitialize(this);
        NativeAdLoader.getInstance().testMode = true;
        NativeAdLoader.getInstance();

        // These project settings are reset on each start, giving no music, no particle, filter 0,
        // transition 0 and speed 1; each commit() writes synchronously.
        editor.putString("musicPath", "").commit();
        editor.putString("particle", "").commit();
        editor.putInt("filterVideo", 0).commit();
        editor.putInt("transition", 0).commit();
        editor.putFloat("speed", 1).commit();
    }
}
