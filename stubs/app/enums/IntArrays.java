// Stand-in for R8's helpers for unboxed int enum codes (equals and hashCode of a code).
package app.enums;

public final class IntArrays {
    public static boolean codesEqual(int first, int second) {
        return first == second;
    }

    public static int hashCodeOf(int code) {
        return code;
    }
}
