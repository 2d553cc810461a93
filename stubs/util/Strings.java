// Stand-in for Kotlin's compiled string-template helper (three-part concatenation), used by app.reflect2's copies.
package util;

public final class Strings {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String surround(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }
}
