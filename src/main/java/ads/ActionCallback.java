package ads;

import logging.EventLogger;

import eventstore.EventDbHelper;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ads.control.admob.AppOpenManager$aux;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.a.a_2;
import com.applovin.exoplayer2.a.b_2;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.com2_2;
import com.facebook.internal.FetchedAppSettings;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.com4;

import app.components.ComponentAdapter;

import scheduling.EventWorker;

import transport.EventContext;

import tasks.TaskCallbacks;

import pito.slideshow.videomaker.activites.SongListActivity;
import pito.slideshow.videomaker.helper.ads.AppOpenManager$LoadCallback;

import app.callbacks.SongListAdLoadCallback;

import app.reflect2.GalleryItemFactory;

/**
 * One object serves several callback interfaces. type picks the branch where a method handles more
 * than one case, and target and argument are cast to match that branch. If type and the passed
 * objects disagree, a ClassCastException is thrown.
 */
public final class ActionCallback implements OnPaidEventListener, p_2.b_2, p_2.a_2, ViewIndexingTrigger.OnShakeListener,
        TaskCallbacks.TaskCallbacksListener, EventDbHelper.DatabaseFunction, Continuation {
    public final int type;
    public final Object target;
    public final Object argument;

    public ActionCallback(int type, Object a1, Object a2) {
        this.type = type;
        this.target = a1;
        this.argument = a2;
    }

    /**
     * Types 0, 1, 15 and 16 have their own branches. Any other type falls to the default, which
     * expects a Context and an InterstitialAd.
     */
    public final void onPaidEvent(AdValue _adValue) {
        switch (this.type) {
            case 0:
                // Type 0 expects a BannerAdListener and its AdView. The last argument to
                // logPaidEvent is 1 here, 2 for interstitials and 5 for app open ads.
                final BannerAdListener bannerAdListener = (BannerAdListener) target;
                AdView adView = (AdView) argument;
                bannerAdListener.getClass();
                _adValue.getValueMicros();
                GalleryItemFactory.logPaidEvent(bannerAdListener.manager.context, _adValue, adView.getAdUnitId(),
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
                GalleryItemFactory.logPaidEvent(songListActivity, _adValue, mInterstitialAd.getAdUnitId(),
                        mInterstitialAd.getResponseInfo().getMediationAdapterClassName(),
                        2);
                break;
            case 16:
                // Type 16 expects the app open load callback and its AppOpenAd. The context comes
                // from that callback's application.
                AppOpenManager$LoadCallback loadCallback = (AppOpenManager$LoadCallback) target;
                AppOpenAd appOpenAd = (AppOpenAd) argument;
                GalleryItemFactory.logPaidEvent(loadCallback.this$0.application.getApplicationContext(), _adValue, appOpenAd.getAdUnitId(),
                        appOpenAd.getResponseInfo().getMediationAdapterClassName(), 5);
                break;
            default:
                Context context = (Context) target;
                InterstitialAd interstitialAd1 = (InterstitialAd) argument;
                _adValue.getValueMicros();
                GalleryItemFactory.logPaidEvent(context, _adValue, interstitialAd1.getAdUnitId(),
                        interstitialAd1.getResponseInfo().getMediationAdapterClassName(),
                        2);
                break;
        }

    }
    /**
     * Expects target to be FetchedAppSettings and argument a String, whatever the type.
     */
    public final void onShake() {
        CodelessManager.if_((FetchedAppSettings)this.target, (String)this.argument);
    }
    /**
     * Type 13 has its own branch. Every other type casts target to a_2 and argument to String.
     */
    public final Object then(Task task) {
        switch (this.type) {
            case 13: {
                Context context2 = (Context)this.target;
                Intent t = (Intent)this.argument;
                Object obj = com.google.firebase.messaging.com6_2.for_;
                Object obj2 = task;
                // Only on Android O and later is a result of 402 followed up. In that case the
                // task from do_ with the same context and intent, plus its continuation, is
                // returned in place of the original. Otherwise the original task passes through
                // unchanged.
                if (PlatformVersion.isAtLeastO()) {
                    obj2 = task;
                    if (((Integer)task.getResult()).intValue() == 402) {
                        obj2 = com.google.firebase.messaging.com6_2.do_(context2, t).continueWith(new com4(0),
                                new ComponentAdapter(2));
                    }
                }
                return (Task)obj2;
            }
        }
        com.google.firebase.messaging.a_2 a2 = (com.google.firebase.messaging.a_2) this.target;
        String s = (String)this.argument;
        // if_ is changed while holding a2's monitor. The incoming task is then returned unchanged.
        synchronized (a2) {
            a2.if_.remove(s);
            return task;
        }
    }
    /**
     * Returns false when the event's context has no stored id. Otherwise it returns what useCursor
     * gives for the query below.
     */
    public final Object apply(Object t) {
        EventDbHelper helper = (EventDbHelper)target;
        EventContext event = (EventContext)argument;
        SQLiteDatabase db = (SQLiteDatabase) t;
        EventLogger logger = EventDbHelper.LOGGER;
            Long contextId = EventDbHelper.findContextId(db, event);
            if (contextId == null) {
                return false;
            }
            // LIMIT 1 stops at the first match, since the row's content is never read.
            String query = "SELECT 1 FROM events WHERE context_id = ? LIMIT 1";
            String[] selectionArgs = new String[]{contextId.toString()};
            Cursor cursor = helper.getDatabase().rawQuery(query, selectionArgs);
            return EventDbHelper.useCursor(cursor, new com2_2(12));
    }

    /**
     * Expects target to be an EventWorker and argument an EventContext, and reads the event from
     * the worker's store.
     */
    public final Object execute() {
        EventWorker worker = (EventWorker) this.target;
        EventContext event = (EventContext)this.argument;
        return worker.store.read(event);
    }
    @Override
    public final void invoke(Object obj, com.applovin.exoplayer2.l.m_2 state) {
        a_2.interface_(
                (a_2) this.target,
                (an) this.argument,
                (b_2) obj,
                state);
    }
    @Override
    public final void invoke(Object obj){

        // Types 4 to 8 each choose a helper on a_2 and a class for argument. Any other type goes
        // to u, with argument cast to m_2.
        switch (type){
            case 4:
                a_2.i( (b_2.a_2)target,
                        (ac)argument,
                        (b_2)obj);
                break;
            case 5:
                a_2.q( (b_2.a_2)this.target,
                    (com.applovin.exoplayer2.g.a_2)this.argument,
                    (b_2)obj);
            break;
            case 6:
                a_2.synchronized_( (b_2.a_2)this.target,
                    (e_2)this.argument,
                    (b_2)obj);
                break;
            case 7:
                a_2.case_( (b_2.a_2)this.target,
                    (am)this.argument,
                    (b_2)obj);
            break;
            case 8:
                a_2.throw_(
                        (b_2.a_2)this.target,
                        (an.a_2)this.argument,
                        (b_2)obj);
                break;
            default:
                // Handle the default case
                a_2.u( (b_2.a_2)target,
                        (m_2)argument,
                        (b_2)obj
                );
                break;
        }
    }
}
