package query;

/** Columns SongListActivity reads from MediaStore audio rows. */
public final class AudioQuery {
    /**
     * These are the same columns, in the same order, as VideoQuery.
     */
    public static final String[] PROJECTION = {"_id", "title", "duration", "_data", "_display_name", "mime_type"};
}
