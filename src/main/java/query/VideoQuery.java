package query;

/** Columns SongListActivity reads from MediaStore video rows. */
public final class VideoQuery {
    /**
     * These are the same columns, in the same order, as AudioQuery.
     */
    public static final String[] PROJECTION = {"_id", "title", "duration", "_data", "_display_name", "mime_type"};
}
