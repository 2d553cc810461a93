// Stand-in for Kotlin's compiled StringBuilder helper: a builder holding the given parts.
package util;

public final class StringBuilders {
    public static StringBuilder newBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }
}
