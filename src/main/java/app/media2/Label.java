package app.media2;

/**
 * Mutable holder with no constructor; fields start at zero or null.
 */
public final class Label {

    public int code;
    public String text;
    public int count;
}
