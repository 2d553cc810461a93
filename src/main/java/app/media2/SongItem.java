/*
 * An immutable song record that Android can pass between components as a Parcelable. writeToParcel
 * and the Parcel constructor handle the seven fields in one fixed order, and CREATOR rebuilds
 * items through that constructor. equals and hashCode cover the same seven fields, so items that
 * compare equal hash alike.
 */
package app.media2;

import android.os.Parcel;
import android.os.Parcelable;

import app.util2.MiscHelpers;

import java.util.Objects;

public final class SongItem implements Parcelable {

    public final int id;
    public final long duration;
    public final long albumId;
    public final String title;
    public final String data;
    public final String songName;
    public final String mimeType;

    public SongItem(int id, String title, long duration, String data, long albumId, String songName, String mimeType) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.data = data;
        this.albumId = albumId;
        this.songName = songName;
        this.mimeType = mimeType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SongItem)) {
            return false;
        }
        SongItem song = (SongItem) o;
        // equals is called on this item's title, data, songName and mimeType, so those four must
        // be non-null here; the other item's strings may be null.
        return this.id == song.id
                && this.duration == song.duration
                && this.albumId == song.albumId
                && this.title.equals(song.title)
                && this.data.equals(song.data)
                && this.songName.equals(song.songName)
                && this.mimeType.equals(song.mimeType);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields and covers exactly the fields that equals compares.
        return Objects.hash(Integer.valueOf(this.id), this.title, Long.valueOf(this.duration), this.data, Long.valueOf(this.albumId), this.songName, this.mimeType);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Song{id=").append(this.id)
                .append(", title='").append(this.title)
                .append("', duration=").append(this.duration)
                .append(", data='").append(this.data)
                .append("', albumId=").append(this.albumId)
                .append(", songName='").append(this.songName)
                .append("', mimeType='");
        return MiscHelpers.appendTwo(sb, this.mimeType, "'}");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order (int, String, long, String, long, String, String) must match the reads
        // in the Parcel constructor one to one. A change on either side must be mirrored on the
        // other, or values land in the wrong fields.
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        parcel.writeLong(this.duration);
        parcel.writeString(this.data);
        parcel.writeLong(this.albumId);
        parcel.writeString(this.songName);
        parcel.writeString(this.mimeType);
    }

    /**
     * Fields are read back in the exact order writeToParcel wrote them; a parcel may yield null
     * for any of the four strings.
     */
    public SongItem(Parcel parcel) {
        this.id = parcel.readInt();
        this.title = parcel.readString();
        this.duration = parcel.readLong();
        this.data = parcel.readString();
        this.albumId = parcel.readLong();
        this.songName = parcel.readString();
        this.mimeType = parcel.readString();
    }

    public static final Parcelable.Creator<SongItem> CREATOR = new Parcelable.Creator<SongItem>() {
        @Override
        public SongItem createFromParcel(Parcel parcel) {
            return new SongItem(parcel);
        }

        @Override
        public SongItem[] newArray(int size) {
            // Following the Parcelable.Creator contract, this returns an array of the requested
            // size whose slots are all null.
            return new SongItem[size];
        }
    };
}
