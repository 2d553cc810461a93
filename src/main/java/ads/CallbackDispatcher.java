/*
 * Packs several unrelated single-method callbacks into one class, and each one casts first and
 * second to the types it expects. onComplete passes the task, with second as an Intent, to
 * com5_2.do_. onPaidEvent logs interstitial revenue for any non-zero kind. then records the
 * outcome of a Remote Config fetch in the handler's metadata, and onEvent forwards an event to two
 * listeners. The constructor arguments must match the callback being registered, because a
 * mismatch only fails as a ClassCastException when the callback runs.
 */
package ads;

import android.content.Context;
import android.content.Intent;

import com.ads.control.admob.AppOpenManager$aux;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.Date;

import app.reflect2.AdEventLogger;
import listeners.ListenerChain;
import listeners.ListenerEvent;

/**
 * Holds two captured values; {@code kind} selects what a callback method does with them.
 */
public final class CallbackDispatcher implements OnPaidEventListener,
        ListenerChain.Listener, OnCompleteListener, Continuation {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onComplete(Task task) {
        com.google.firebase.messaging.com5_2.do_((com.google.firebase.messaging.com5_2) first, (Intent) second, task);
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        switch (kind) {
            case 0: {
                ((AppOpenManager$aux) first).this$0.getClass();
                throw null;
            }
            // Any kind other than 0 lands here. first must be a Context and second the
            // InterstitialAd whose unit id and mediation adapter name are logged. The trailing 2
            // is passed to logPaidEvent unchanged.
            default: {
                Context context = (Context) first;
                InterstitialAd ad = (InterstitialAd) second;
                value.getValueMicros();
                AdEventLogger.logPaidEvent(context, value, ad.getAdUnitId(),
                        ad.getResponseInfo().getMediationAdapterClassName(), 2);
                return;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        ConfigFetchHandler handler = (ConfigFetchHandler) first;
        Date fetchTime = (Date) second;
        handler.getClass();
        // A successful fetch writes status -1 and the time taken from second, converted to epoch
        // milliseconds by getTime.
        if (task.isSuccessful()) {
            ConfigMetadataClient metadata = handler.metadataClient;
            // The preference edit runs while holding metadata.frcInfoLock.
            synchronized (metadata.frcInfoLock) {
                metadata.preferences.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime())
                        .apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task with no exception leaves the metadata untouched. A throttled fetch is
            // recorded separately from every other kind of failure.
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    handler.metadataClient.updateLastFetchAsThrottled();
                } else {
                    handler.metadataClient.updateLastFetchAsFailed();
                }
            }
        }
        // The task is returned as it is, so whatever continues from this step sees the original
        // result or failure.
        return task;
    }

    @Override
    public final void onEvent(ListenerEvent event) {
        ListenerChain.Listener firstListener = (ListenerChain.Listener) first;
        ListenerChain.Listener secondListener = (ListenerChain.Listener) second;
        // The first listener always receives the event before the second one. If the first throws,
        // the second is never called.
        firstListener.onEvent(event);
        secondListener.onEvent(event);
    }

}
