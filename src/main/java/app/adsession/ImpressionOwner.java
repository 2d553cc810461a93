/*
 * Names the impression owner; toString gives the lowercase value, so NONE prints as "none".
 */
package app.adsession;

public enum ImpressionOwner {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    public final String value;

    ImpressionOwner(String str) {
        value = str;
    }

    @Override
    public final String toString() {
        return value;
    }
}
