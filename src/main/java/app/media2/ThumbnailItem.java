package app.media2;

/**
 * Immutable code and message, both set once at construction.
 */
public final class ThumbnailItem {

    public final int code;
    public final String message;

    public ThumbnailItem(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
