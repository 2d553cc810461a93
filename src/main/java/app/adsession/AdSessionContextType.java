/*
 * Names the kind of session context; toString returns the lowercase value, so NATIVE prints as
 * "native".
 */
package app.adsession;

public enum AdSessionContextType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    public final String value;

    AdSessionContextType(String str) {
        value = str;
    }

    @Override
    public final String toString() {
        return value;
    }
}
