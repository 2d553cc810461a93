package ads;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.ads.control.admob.AppOpenManager$aux;
import com.applovin.exoplayer2.a.a_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.PlatformServiceClient;
import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import app.reflect2.GalleryItemFactory;
import events.EventContext;
import events.EventPayload;
import handlers.ConfigSuccessHandler;
import health.DropReason;
import listeners.ListenerChain;
import listeners.ListenerEvent;
import persistence.AudioController;
import persistence.EventDbHelper;
import persistence.LoadedEvent;
import persistence.StoredEvent;
import remote.CurveLutScript;
import sync.TaskCallbacks;
import transport.Priority;
import upload.EventQueue;

/**
 * Holds two captured values; {@code kind} selects what a callback method does with them.
 */
public final class CallbackDispatcher implements OnPaidEventListener, p_2.a_2, FileDownloadTask.Callback,
        PlatformServiceClient.CompletedListener, TaskCallbacks.Action, EventDbHelper.DbFunction,
        ListenerChain.Listener, OnCompleteListener, Continuation {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Loads up to the batch size of events, taking the context's own priority first, then attaches
     * stored metadata to each event.
     */
    @Override
    public final Object apply(Object o) {
        EventDbHelper store = (EventDbHelper) first;
        EventContext eventContext = (EventContext) second;
        SQLiteDatabase database = (SQLiteDatabase) o;
        AudioController config = store.config;
        ArrayList cursor = store.loadEvents(database, eventContext, config.getLoadBatchSize());
        Priority[] priorities = Priority.values();
        int i = 0;
        // Fill the rest of the batch with events of the other priorities
        for (Priority p : priorities) {
            if (p != eventContext.getPriority()) {
                // Stops once the batch is full. For example, a batch size of 200 with 150 loaded
                // leaves 50 for the next priority.
                int numEventsLeftToLoad = config.getLoadBatchSize() - cursor.size();
                if (numEventsLeftToLoad <= 0) {
                    break;
                }
                cursor.addAll(store.loadEvents(database, eventContext.withPriority(p), numEventsLeftToLoad));
            }
        }

        HashMap metadataByEventId = new HashMap<>();
        // For loaded ids 4, 7 and 9 the clause is event_id IN (4,7,9). With nothing loaded it is
        // event_id IN ().
        StringBuilder idSetBuilder = new StringBuilder("event_id IN (");
        for (; i < cursor.size(); i++) {
            idSetBuilder.append(((StoredEvent) cursor.get(i)).getId());
            if (i < cursor.size() - 1) {
                idSetBuilder.append(',');
            }
        }
        idSetBuilder.append(')');
        // Metadata rows are gathered into metadataByEventId, which is read below as a set of
        // Metadata per event id.
        EventDbHelper.withCursor(
                database.query("event_metadata", new String[]{"event_id", "name", "value"}, idSetBuilder.toString(),
                        null, null, null, null),
                new ConfigSuccessHandler(metadataByEventId, 18));

        ListIterator iterator = cursor.listIterator();
        while (iterator.hasNext()) {
            StoredEvent event = (StoredEvent) iterator.next();
            // Events without metadata stay as loaded.
            if (!metadataByEventId.containsKey(event.getId())) {
                continue;
            }
            EventPayload.Builder eventBuilder = event.getEvent().toBuilder();
            for (EventDbHelper.Metadata metadatum : (Set<EventDbHelper.Metadata>) metadataByEventId.get(event.getId())) {
                eventBuilder.addMetadata(metadatum.key, metadatum.value);
            }
            long id = event.getId();
            EventContext context = event.getTransportContext();
            EventPayload payload = eventBuilder.build();
            // Replaces the entry in place, so the batch keeps its load order.
            iterator.set(new LoadedEvent(id, context, payload));
        }

        return cursor;
    }

    @Override
    public final void completed(Bundle bundle) {
        GetTokenLoginMethodHandler.do_((GetTokenLoginMethodHandler) first, (LoginClient.Request) second, bundle);
    }

    @Override
    public final void invoke(Object o) {
        // Any kind other than 1 or 2 takes the default branch.
        switch (kind) {
            case 1:
                a_2.t((com.applovin.exoplayer2.a.b_2.a_2) first, (ak) second, (com.applovin.exoplayer2.a.b_2) o);
                return;
            case 2:
                a_2.native_((com.applovin.exoplayer2.a.b_2.a_2) first, (Exception) second,
                        (com.applovin.exoplayer2.a.b_2) o);
                return;
            default:
                a_2.while_((com.applovin.exoplayer2.a.b_2.a_2) first, (o_2) second, (com.applovin.exoplayer2.a.b_2) o);
                return;
        }
    }

    @Override
    public final Object execute() {
        // Kind 6 loads a batch for the context, kind 7 records a failure for the given events, and
        // any other kind records dropped events.
        switch (kind) {
            case 6: {
                EventQueue queue = (EventQueue) first;
                EventContext context = (EventContext) second;
                return queue.eventStore.loadBatch(context);
            }
            case 7: {
                EventQueue queue = (EventQueue) first;
                Iterable events = (Iterable) second;
                queue.eventStore.recordFailure(events);
                return null;
            }
            default: {
                // Record the events dropped for an invalid payload, counted per key
                EventQueue queue = (EventQueue) first;
                Map map = (Map) second;
                queue.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Counts arrive as Integer and are widened to long for the health store.
                    long count = ((Integer) entry.getValue()).intValue();
                    DropReason.Reason reason = DropReason.Reason.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    queue.healthStore.recordDroppedEvent(count, reason, key);
                }
                return null;
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        com.google.firebase.messaging.com5_2.do_((com.google.firebase.messaging.com5_2) first, (Intent) second, task);
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        switch (kind) {
            // For kind 0, throw null raises a NullPointerException, so this branch never returns
            // normally.
            case 0: {
                ((AppOpenManager$aux) first).this$0.getClass();
                throw null;
            }
            default: {
                Context context = (Context) first;
                InterstitialAd ad = (InterstitialAd) second;
                value.getValueMicros();
                // Unlike the native-ad listener, the ad unit id is read from the interstitial
                // itself.
                GalleryItemFactory.logPaidAdImpression(context, value, ad.getAdUnitId(),
                        ad.getResponseInfo().getMediationAdapterClassName(), 2);
                return;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.aux_2 handler = (com.google.firebase.remoteconfig.internal.aux_2) first;
        Date fetchTime = (Date) second;
        int[] durations = com.google.firebase.remoteconfig.internal.aux_2.catch_;
        handler.getClass();
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.con_2 metadata = handler.goto_;
            // The preference edit runs while holding metadata.if_.
            synchronized (metadata.if_) {
                metadata.do_.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime())
                        .apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof CurveLutScript) {
                    handler.goto_.new_();
                } else {
                    handler.goto_.for_();
                }
            }
        }
        return task;
    }

    @Override
    public final void onEvent(ListenerEvent event) {
        // Every event reaches first before second.
        ListenerChain.Listener firstListener = (ListenerChain.Listener) first;
        ListenerChain.Listener secondListener = (ListenerChain.Listener) second;
        firstListener.onEvent(event);
        secondListener.onEvent(event);
    }

    @Override
    public final void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).if_((ModelManager.TaskHandler) first, (Model) second, file);
    }
}
