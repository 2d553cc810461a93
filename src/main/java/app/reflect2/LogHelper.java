package app.reflect2;

import java.util.Arrays;

import kotlin.UninitializedPropertyAccessException;
import util.StringBuilders;
import util.Strings;

/**
 * Null checks, comparisons and string helpers whose exceptions carry trimmed stack traces.
 */
public final class LogHelper {

    /** Drops every stack frame up to and including the last frame of {@code throwerClassName}. */
    public static void trimStackTrace(String throwerClassName, RuntimeException e) {
        StackTraceElement[] elements = e.getStackTrace();
        // Stays -1 when no frame matches, so the copy below keeps the whole trace.
        int i = -1;
        // Scans to the end so that the last matching frame wins, not the first one.
        for (int j = 0, length = elements.length; j < length; j++) {
            // throwerClassName must not be null, because equals is called on it.
            if (throwerClassName.equals(elements[j].getClassName())) {
                i = j;
            }
        }
        // Example: with frames [A, LogHelper, LogHelper, B], i ends at 2 and only B remains.
        e.setStackTrace(Arrays.copyOfRange(elements, i + 1, elements.length));
    }

    /**
     * If [value] is null, throws NullPointerException identifying [paramName] and
     * the calling method.
     */
    public static void requireNonNull(Object value, String paramName) {
        if (value == null) {
            NullPointerException e = new NullPointerException(buildNullParamMessage(paramName));
            // Trimming by this class's own name makes the trace start at the code that called the
            // check.
            trimStackTrace(LogHelper.class.getName(), e);
            throw e;
        }
    }

    /**
     * If [value] is null, throws IllegalArgumentException identifying [paramName] and
     * the calling method.
     */
    public static void requireNonNullArg(Object value, String paramName) {
        if (value == null) {
            IllegalArgumentException e = new IllegalArgumentException(
                    buildNullParamMessage(paramName));
            trimStackTrace(LogHelper.class.getName(), e);
            throw e;
        }
    }

    /**
     * If [value] is null, throws IllegalStateException(["$propertyName must not be null"]).
     */
    public static void requireNonNullState(Object value, String propertyName) {
        if (value == null) {
            // A null propertyName throws NullPointerException from concat before this exception is
            // built.
            IllegalStateException e = new IllegalStateException(propertyName.concat(" must not be null"));
            trimStackTrace(LogHelper.class.getName(), e);
            throw e;
        }
    }

    /**
     * If [value] is null, throws NullPointerException(["$message must not be null"]).
     */
    public static void requireNonNullSuffix(Object value, String message) {
        if (value == null) {
            NullPointerException e = new NullPointerException(message.concat(" must not be null"));
            trimStackTrace(LogHelper.class.getName(), e);
            throw e;
        }
    }

    /**
     * If [value] is null, throws NullPointerException with [message].
     */
    public static void requireNonNullNpe(Object value, String message) {
        if (value == null) {
            NullPointerException e = new NullPointerException(message);
            trimStackTrace(LogHelper.class.getName(), e);
            throw e;
        }
    }

    /**
     * If [value] is null, throws NullPointerException without a message.
     */
    public static void requireNonNullPlain(Object value) {
        if (value == null) {
            NullPointerException e = new NullPointerException();
            trimStackTrace(LogHelper.class.getName(), e);
            throw e;
        }
    }

    /**
     * Three-way int comparator — returns -1, 0, or 1 as [x] compares to [y].
     */
    public static int compareInts(int x, int y) {
        return x < y ? -1 : (x == y ? 0 : 1);
    }

    /**
     * Null-safe equality. Returns true when both [left] and [right] are null,
     * delegates to [left].equals(right) when [left] is non-null.
     */
    public static boolean areEqual(Object left, Object right) {
        // The left operand's equals decides the result, so swapping the arguments can differ for
        // non-symmetric equals.
        return left == null ? right == null : left.equals(right);
    }

    /**
     * Produces `prefix + value`, appending the String.valueOf(value) representation.
     */
    public static String concatWith(Object value, String prefix) {
        // prefix must not be null, because the StringBuilder constructor rejects it. A null value
        // is appended as the text null.
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        return sb.toString();
    }

    /**
     * Throws UninitializedPropertyAccessException("lateinit property $propertyName
     * has not been initialized") for a property read before it was set.
     */
    public static void throwUninitialized(String propertyName) {
        String msg = Strings.surround("lateinit property ", propertyName, " has not been initialized");
        UninitializedPropertyAccessException e = new UninitializedPropertyAccessException(msg);
        trimStackTrace(LogHelper.class.getName(), e);
        throw e;
    }

    /** Builds the null-parameter message naming the method four frames up the stack. */
    public static String buildNullParamMessage(String paramName) {
        // Index 4 depends on the exact call depth. Adding or removing a wrapper between the
        // checked code and this call changes which frame is named.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        String className = stackTraceElement.getClassName();
        String methodName = stackTraceElement.getMethodName();
        return StringBuilders.newBuilder(
                "Parameter specified as non-null is null: method ", className, ".", methodName,
                ", parameter ").append(paramName).toString();
    }
}
