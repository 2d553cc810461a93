/*
 * Loads an app-open ad and shows it each time the whole process returns to the foreground. The
 * constructor registers for activity callbacks, which track the last started or resumed activity,
 * and for process lifecycle events; ON_START reaches onStart, which either loads an ad or shows
 * the cached one over the current activity. A show is skipped once after an ad click and over
 * screens in the disabled list. The ad expires four hours after loadTime, and getInstance creates
 * a manager with no unit id when none exists yet.
 */
package pito.slideshow.videomaker.helper.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.ActionCallback;
import ads.AppOpenCallback;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import pito.slideshow.videomaker.activites.SplashScreen;
import pito.slideshow.videomaker.comman.MainApplication;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * While true, onStart only asks for a load, and loadAd does nothing if a usable ad is already
     * held.
     */
    public static boolean isShowingAd = false;
    private static AppOpenManager instance;
    /** Screens over which the resume ad is not shown. */
    public final Set<Class<?>> disabledAppOpenList = new HashSet<>(Collections.singleton(SplashScreen.class));
    /** Set by an ad click: the next return to the app shows no resume ad. */
    public boolean disableAdResumeByClickAction = false;
    public final String adUnitId;
    public final MainApplication application;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public long loadTime = 0;
    public Activity currentActivity;
    
    public AppOpenManager(MainApplication mainApplication, String adUnitId){
        this.adUnitId = adUnitId;
        this.application = mainApplication;
        // The most recently constructed manager replaces any earlier one as the shared instance.
        instance = this;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static AppOpenManager getInstance(){
        if (instance == null)
            new AppOpenManager(MainApplication.instance, null);
        return instance;
    }

    /**
     * SplashScreen starts in the disabled list, so calling this with it lets the resume ad appear
     * over that screen too.
     */
    public final void enableAppResumeWithActivity(Class<?> activityClass){
        this.disabledAppOpenList.remove(activityClass);
    }

    public final void loadAd(){
        // Keeps an unexpired ad instead of replacing it with a new request.
        if (isAdAvailable())
            return;

        // Failures are ignored, so appOpenAd and loadTime keep their old values and the next
        // ON_START tries again.
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback(){
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError){
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public final void onAdLoaded(AppOpenAd appOpenAd){
                super.onAdLoaded(appOpenAd);
                AppOpenManager.this.appOpenAd = appOpenAd;
                appOpenAd.setOnPaidEventListener(
                        new ActionCallback(16, AppOpenManager.this, appOpenAd));
                // This time drives the expiry check in isAdAvailable.
                loadTime = new Date().getTime();
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        String unitId = this.adUnitId;
        // A null or empty id, as from getInstance, is replaced by a fixed unit id.
        if(unitId == null || unitId.isEmpty())
            unitId = "ca-app-pub-0000000000000000/0000000000";

        AppOpenAd.load(this.application, unitId, request, 1, this.loadCallback);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle){

    }

    @Override
    public final void onActivityDestroyed(Activity activity){
        // Any destroyed activity clears the reference, not only the one stored.
        this.currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity){

    }

    @Override
    public final void onActivityResumed(Activity activity){
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle){

    }

    @Override
    public final void onActivityStarted(Activity activity){
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){
        // With no usable ad this starts a load, so the ad can show at the next foreground return
        // rather than this one.
        if(isShowingAd || !isAdAvailable()){
            loadAd();
            return;
        }
        // After an ad click the next return shows nothing, and turned-off screens never show it.
        if (disableAdResumeByClickAction) {
            disableAdResumeByClickAction = false;
            return;
        }
        // A null currentActivity passes this check, and show then receives null.
        if (currentActivity != null && disabledAppOpenList.contains(currentActivity.getClass()))
            return;
        // The callback is set before show so it gets the events of this showing.
        this.appOpenAd.setFullScreenContentCallback(new AppOpenCallback(this));
        this.appOpenAd.show(this.currentActivity);
    }

    public final boolean isAdAvailable(){
        boolean availiable;
        // A loaded ad is considered usable for four hours
        if(this.appOpenAd != null && (new Date().getTime() - this.loadTime < 14400000))
            availiable = true;
        else
            availiable = false;

        return availiable;
    }
}
