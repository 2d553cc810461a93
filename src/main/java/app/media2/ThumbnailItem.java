package app.media2;

/**
 * One filter of the filter list: its FilterEngine id and its name.
 */
public final class ThumbnailItem {

    public final int filterId;
    public final String name;

    public ThumbnailItem(int filterId, String name) {
        this.filterId = filterId;
        this.name = name;
    }
}
