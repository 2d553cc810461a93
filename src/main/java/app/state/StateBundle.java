/*
 * Parcelable store of int, string and boolean values held in three key-to-value maps and read back
 * through StateReader. writeToParcel emits each map as a count followed by key/value pairs, in the
 * order ints, strings, booleans. The Parcel constructor reads them in exactly that order, so
 * changing one side means changing the other. The int and string accessors use the fixed keys
 * videoPosition and saved_report, while booleans take any key.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class StateBundle implements Parcelable, StateReader {
    /**
     * Lets Android rebuild a StateBundle from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<StateBundle> CREATOR = new Parcelable.Creator() {
        public final Object createFromParcel(Parcel parcel) {
            return new StateBundle(parcel);
        }

        public final Object[] newArray(int i) {
            return new StateBundle[i];
        }
    };
    public final HashMap booleans;
    public final HashMap ints;
    public final HashMap strings;

    public StateBundle() {
        super();
        this.strings = new HashMap();
        this.booleans = new HashMap();
        this.ints = new HashMap();
    }

    public StateBundle(Parcel parcel) {
        super();
        this.strings = new HashMap();
        this.booleans = new HashMap();
        this.ints = new HashMap();
        int count = parcel.readInt();
        int i = 0;
        while(i < count) {
            // The count read first sets how many key and tagged-value pairs follow; a count of 0
            // leaves the map empty.
            this.ints.put(parcel.readString(), ((Integer)parcel.readValue(String.class.getClassLoader())));
            ++i;
        }

        count = parcel.readInt();
        i = 0;
        while(i < count) {
            this.strings.put(parcel.readString(), ((String)parcel.readValue(String.class.getClassLoader())));
            ++i;
        }

        count = parcel.readInt();
        i = 0;
        while(i < count) {
            this.booleans.put(parcel.readString(), ((Boolean)parcel.readValue(Boolean.class.getClassLoader())));
            ++i;
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Returns fallback when the key has never been stored.
     */
    public final boolean getBoolean(String key, boolean fallback) {
        Boolean value = ((Boolean)this.booleans.get(key));
        if(value != null) {
            fallback = value.booleanValue();
        }

        return fallback;
    }

    /**
     * Reads only the videoPosition key, boxing fallback when setVideoPosition has never been
     * called, e.g. getInt(0) on a new bundle gives 0.
     */
    public final Integer getInt(int fallback) {
        Integer value = ((Integer)this.ints.get("videoPosition"));
        if(value != null) {
            fallback = ((int)value);
        }

        return ((Integer)fallback);
    }

    /**
     * Returns null when setReport has never been called, since there is no fallback.
     */
    public final String getReport() {
        return ((String)this.strings.get("saved_report"));
    }

    public final void putBoolean(String key, boolean value) {
        this.booleans.put(key, Boolean.valueOf(value));
    }

    public final void setReport(String report) {
        this.strings.put("saved_report", report);
    }

    public final void setVideoPosition(int position) {
        this.ints.put("videoPosition", Integer.valueOf(position));
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        HashMap map = this.ints;
        // The size is written before the entries so that the reader knows how many pairs to read.
        parcel.writeInt(map.size());
        Iterator iterator = map.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            parcel.writeString((String) entry.getKey());
            parcel.writeValue(entry.getValue());
        }

        map = this.strings;
        parcel.writeInt(map.size());
        iterator = map.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            parcel.writeString((String) entry.getKey());
            parcel.writeValue(entry.getValue());
        }

        map = this.booleans;
        parcel.writeInt(map.size());
        iterator = map.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            parcel.writeString((String) entry.getKey());
            parcel.writeValue(entry.getValue());
        }
    }
}
