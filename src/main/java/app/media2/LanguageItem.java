package app.media2;

public final class LanguageItem {

    public final String artist;
    public final String title;
    public final int duration;

    /**
     * Immutable track info; all three values are fixed at construction.
     */
    public LanguageItem(String artist, String title, int duration) {
        this.title = title;
        this.artist = artist;
        this.duration = duration;
    }
}
