/*
 * Adapts ad and task callbacks into one class that branches on an integer type code fixed at
 * construction, with target and argument holding whatever objects that code expects. As an
 * OnPaidEventListener, most branches cast the pair, take the ad unit id and mediation adapter
 * class name from the ad, and pass them with the AdValue and a Context to
 * AdEventLogger.logPaidEvent. As a Task Continuation, code 13 may swap the incoming task for a
 * follow-up task. Other codes remove an entry from the target under its lock and return the task
 * unchanged.
 */
package ads;

import android.content.Context;
import android.content.Intent;

import com.ads.control.admob.AppOpenManager$aux;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.DirectExecutor;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import pito.slideshow.videomaker.activites.SongListActivity;
import pito.slideshow.videomaker.helper.ads.AppOpenManager;

import app.callbacks.SongListAdLoadCallback;

import app.reflect2.AdEventLogger;

public final class ActionCallback implements OnPaidEventListener, Continuation {
    /**
     * Chooses the branch in both onPaidEvent and then; if the stored objects do not match the
     * code, the casts throw ClassCastException.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public ActionCallback(int type, Object a1, Object a2) {
        this.type = type;
        this.target = a1;
        this.argument = a2;
    }

    /**
     * The Context differs by branch: code 0 uses the banner listener's manager context, code 15
     * the activity itself, code 16 the application context, and the default branch the target cast
     * to Context.
     */
    public final void onPaidEvent(AdValue _adValue) {
        switch (this.type) {
            case 0:
                final BannerAdListener bannerAdListener = (BannerAdListener) target;
                AdView adView = (AdView) argument;
                bannerAdListener.getClass();
                _adValue.getValueMicros();
                // Banner revenue is logged with format code 1; the interstitial branches pass 2
                // and the app open branch passes 5.
                AdEventLogger.logPaidEvent(bannerAdListener.manager.context, _adValue, adView.getAdUnitId(),
                        adView.getResponseInfo().getMediationAdapterClassName(), 1);
                break;
            case 1: {
                AppOpenManager$aux callback = (AppOpenManager$aux) this.target;
                callback.this$0.getClass();
                throw null;
            }
            case 15:
                SongListAdLoadCallback songListAdLoadCallback = (SongListAdLoadCallback) this.target;
                InterstitialAd mInterstitialAd = (InterstitialAd) this.argument;
                SongListActivity songListActivity = songListAdLoadCallback.activity;
                String tag = songListActivity.tag;
                _adValue.getValueMicros();
                AdEventLogger.logPaidEvent(songListActivity, _adValue, mInterstitialAd.getAdUnitId(),
                        mInterstitialAd.getResponseInfo().getMediationAdapterClassName(),
                        2);
                break;
            case 16:
                // Type 16 expects the app open manager and its AppOpenAd. The context comes
                // from that manager's application.
                AppOpenManager loadCallback = (AppOpenManager) target;
                AppOpenAd appOpenAd = (AppOpenAd) argument;
                AdEventLogger.logPaidEvent(loadCallback.application.getApplicationContext(), _adValue, appOpenAd.getAdUnitId(),
                        appOpenAd.getResponseInfo().getMediationAdapterClassName(), 5);
                break;
            // Any unlisted code lands here, so target must be a Context and argument an
            // InterstitialAd.
            default:
                Context context = (Context) target;
                InterstitialAd interstitialAd1 = (InterstitialAd) argument;
                _adValue.getValueMicros();
                AdEventLogger.logPaidEvent(context, _adValue, interstitialAd1.getAdUnitId(),
                        interstitialAd1.getResponseInfo().getMediationAdapterClassName(),
                        2);
                break;
        }

    }
    public final Object then(Task task) {
        switch (this.type) {
            case 13: {
                Context context = (Context)this.target;
                Intent intent = (Intent)this.argument;
                Object result = task;
                // Only on Android O and later is a result of 402 followed up. In that case the
                // task from bindToMessagingService for the same context and intent, plus its continuation, is
                // returned in place of the original. Otherwise the original task passes through
                // unchanged.
                if (PlatformVersion.isAtLeastO()) {
                    result = task;
                    // getResult is read only on Android O and later, so there the task must be
                    // complete with an Integer result; a failed task makes getResult throw.
                    if (((Integer)task.getResult()).intValue() == 402) {
                        // The lambda ignores task2, so once binding finishes, whether it succeeded
                        // or not, the returned task holds 403.
                        result = FcmBroadcastProcessor.bindToMessagingService(context, intent).continueWith(new DirectExecutor(0),
                                task2 -> 403);
                    }
                }
                return (Task)result;
            }
        }
        // Every code other than 13 ends here, including codes that are otherwise used for
        // onPaidEvent.
        com.google.firebase.messaging.a_2 a2 = (com.google.firebase.messaging.a_2) this.target;
        String s = (String)this.argument;
        // The removal happens while holding the target's monitor, so it is ordered with other code
        // that locks the same object; the incoming task is returned as is for further chaining.
        synchronized (a2) {
            a2.if_.remove(s);
            return task;
        }
    }
}
