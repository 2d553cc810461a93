package app.media2;

public final class LanguageItem {

    public final String name;
    public final String code;
    public final int flagRes;

    /**
     * Immutable language entry; all three values are fixed at construction.
     */
    public LanguageItem(String name, String code, int flagRes) {
        this.code = code;
        this.name = name;
        this.flagRes = flagRes;
    }
}
