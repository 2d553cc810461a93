package ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import app.reflect2.GalleryItemFactory;
import events.EventContext;
import events.TransportEvent;
import health.DropReason;
import mapping.PriorityMapper;
import persistence.AudioController;
import persistence.EventDbHelper;
import scheduling.Scheduler;
import sync.TaskCallbacks;
import transport.EventLogger;

/**
 * Holds three captured values; each callback method reads them as its own types.
 */
public final class EventInserter implements OnPaidEventListener, p_2.a_2, TaskCallbacks.Action,
        EventDbHelper.DbFunction {
    public final Object first;
    public final Object second;
    public final Object third;

    public EventInserter(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Inserts one event and returns its new row id, or -1 when the size limit is reached and the
     * event is only counted as dropped. Here first is the store, second the event, and third its
     * context.
     */
    @Override
    public final Object apply(Object o) {
        EventDbHelper store = (EventDbHelper) first;
        TransportEvent event = (TransportEvent) second;
        EventContext context = (EventContext) third;
        SQLiteDatabase database = (SQLiteDatabase) o;
        EventLogger encoding = EventDbHelper.DEFAULT_ENCODING;
        // Bytes in use are page_size times page_count. For example, 4096-byte pages times 250
        // pages gives 1,024,000 bytes, compared against the configured maximum.
        long pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
        long usedBytes = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        AudioController config = store.config;
        long maxSize = config.getMaxStorageSizeInBytes();
        int i = 1;
        Long result;
        // The database is full: record the dropped event instead of storing it
        if (usedBytes >= maxSize) {
            store.recordDroppedEvent(1L, DropReason.Reason.CACHE_FULL, event.getTransportName());
            result = -1L;
        } else {
            // An existing context row is reused. Otherwise one is inserted with next_request_ms 0,
            // and extras are stored only when present.
            Long existingContextId = EventDbHelper.getTransportContextId(database, context);
            long contextId;
            if (existingContextId != null) {
                contextId = existingContextId;
            } else {
                ContentValues values = new ContentValues();
                values.put("backend_name", context.getBackendName());
                values.put("priority", Integer.valueOf(PriorityMapper.toInt(context.getPriority())));
                values.put("next_request_ms", Integer.valueOf(0));
                if (context.getExtras() != null) {
                    // Flag 0 is Base64.DEFAULT, so the extras are kept as Base64 text.
                    values.put("extras", Base64.encodeToString(context.getExtras(), 0));
                }
                contextId = database.insert("transport_contexts", null, values);
            }
            int maxBlobSize = config.getMaxBlobByteSizePerRow();
            byte[] bytes = event.getEncodedPayload().bytes;
            // A payload exactly maxBlobSize bytes long still counts as inline.
            boolean inline = bytes.length <= maxBlobSize;
            ContentValues values = new ContentValues();
            values.put("context_id", Long.valueOf(contextId));
            values.put("transport_name", event.getTransportName());
            values.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
            values.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
            values.put("payload_encoding", event.getEncodedPayload().encoding.name);
            values.put("code", event.getCode());
            values.put("num_attempts", Integer.valueOf(0));
            values.put("inline", Boolean.valueOf(inline));
            // Rows that are not inline keep an empty payload, and their bytes live only in
            // event_payloads.
            values.put("payload", inline ? bytes : new byte[0]);
            long eventId = database.insert("events", null, values);
            // Payloads too large for one row are split into numbered chunks
            if (!inline) {
                // For example, 2,500 bytes with a 1,000-byte limit gives 3 chunks of 1,000, 1,000
                // and 500 bytes.
                int chunkCount = (int) Math.ceil((double) bytes.length / maxBlobSize);
                // i starts at 1, so sequence_num is 1-based and chunk i covers bytes (i-1)*max up
                // to i*max.
                for (; i <= chunkCount; i++) {
                    byte[] chunk = Arrays.copyOfRange(bytes, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, bytes.length));
                    ContentValues chunkValues = new ContentValues();
                    chunkValues.put("event_id", Long.valueOf(eventId));
                    chunkValues.put("sequence_num", Integer.valueOf(i));
                    chunkValues.put("bytes", chunk);
                    database.insert("event_payloads", null, chunkValues);
                }
            }
            // Each metadata entry becomes one row tied to the new event id.
            for (Map.Entry entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
                ContentValues metadataValues = new ContentValues();
                metadataValues.put("event_id", Long.valueOf(eventId));
                metadataValues.put("name", (String) entry.getKey());
                metadataValues.put("value", (String) entry.getValue());
                database.insert("event_metadata", null, metadataValues);
            }
            result = eventId;
        }
        return result;
    }

    @Override
    public final void invoke(Object o) {
        com.applovin.exoplayer2.a.a_2.continue_((com.applovin.exoplayer2.a.b_2.a_2) first, (j_2) second, (m_2) third,
                (com.applovin.exoplayer2.a.b_2) o);
    }

    /**
     * The event is persisted before work is scheduled for its context.
     */
    @Override
    public final Object execute() {
        Scheduler scheduler = (Scheduler) first;
        EventContext context = (EventContext) second;
        TransportEvent event = (TransportEvent) third;
        scheduler.eventStore.persist(context, event);
        scheduler.workScheduler.schedule(context, 1);
        return null;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        Context context = (Context) first;
        String adUnitId = (String) second;
        NativeAd ad = (NativeAd) third;
        value.getValueMicros();
        GalleryItemFactory.logPaidAdImpression(context, value, adUnitId,
                ad.getResponseInfo().getMediationAdapterClassName(), 3);
    }
}
