/*
 * String-building and argument-check helpers, plus lookups from small integer codes to constant
 * names. Two lookup styles exist side by side: formatName and getKeyName throw
 * NullPointerException for unmapped codes, while jsonTokenName and statusName return the literal
 * string "null". lowerKeyName builds on getKeyName. The null-parameter check builds its message
 * and adjusts its exception through LogHelper. No state is shared between calls.
 */
package app.util;

import mapping.TypeMapping;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;

import app.reflect2.LogHelper;

public final class StringHelpers {
    /**
     * Returns the builder rather than a string so callers can keep appending.
     */
    public static StringBuilder builderWithInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static StringBuilder builderOfThree(String first, String second, String third) {
        return (new StringBuilder(first)).append(second).append(third);
    }

    public static StringBuilder builderOfFive(String first, String second, String third, String fourth, String fifth) {
        return (new StringBuilder(first)).append(second).append(third).append(fourth).append(fifth);
    }

    public static HashMap singletonMapEntry(Class type, TypeMapping mapping) {
        HashMap map = new HashMap();
        map.put(type, mapping);
        return map;
    }

    /**
     * Lowercases getKeyName's result using the default locale, e.g. 2 gives "timestamp"; codes
     * outside 1 to 11 throw just as getKeyName does.
     */
    public static final String lowerKeyName(int key) {
        return getKeyName(key).toLowerCase();
    }

    /**
     * Mutates the caller's builder, then returns its full contents, including any earlier text.
     */
    public static String appendLongToString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Treats the int as a boolean: only 0 fails, and any other value, negatives included, passes.
     */
    public static void checkArgument(int flag, String message) {
        if (flag == 0) {
            throw new IllegalArgumentException(message);
        }
    }

    public static String appendThreeToString(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String formatName(int format) {
        if (format == 1) {
            return "generic";
        } else if (format == 2) {
            return "video";
        } else {
            throw null;
        }
    }

    public static void printThree(String first, String second, String third, PrintWriter writer) {
        writer.println((new StringBuilder(first)).append(second).append(third).toString());
    }

    public static String concatInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Uses the same zero-means-failure rule as checkArgument. The exception's message and stack
     * trace are shaped by LogHelper before it is thrown.
     */
    public static void checkParameterNotNull(int flag, String parameterName) {
        if (flag == 0) {
            NullPointerException e = new NullPointerException(LogHelper.buildNullParamMessage(parameterName));
            LogHelper.trimStackTrace(LogHelper.class.getName(), e);
            throw e;
        }
    }

    /**
     * Codes 1 to 11 map to key names, e.g. 8 gives "URL"; lowerKeyName relies on this mapping.
     */
    public static String getKeyName(int key) {
        if (key == 1) {
            return "PLACEMENT_ID";
        } else if (key == 2) {
            return "TIMESTAMP";
        } else if (key == 3) {
            return "SUCCESS";
        } else if (key == 4) {
            return "EVENT_ID";
        } else if (key == 5) {
            return "ORIENTATION";
        } else if (key == 6) {
            return "VIDEO_CACHED";
        } else if (key == 7) {
            return "USED";
        } else if (key == 8) {
            return "URL";
        } else if (key == 9) {
            return "MUTED";
        } else if (key == 10) {
            return "ENABLED";
        } else if (key == 11) {
            return "REASON";
        } else {
            throw null;
        }
    }

    /**
     * Codes 1 to 10 run in this order, ending with END_DOCUMENT at 10.
     */
    public static String jsonTokenName(int token) {
        if (token == 1) {
            return "BEGIN_ARRAY";
        } else if (token == 2) {
            return "END_ARRAY";
        } else if (token == 3) {
            return "BEGIN_OBJECT";
        } else if (token == 4) {
            return "END_OBJECT";
        } else if (token == 5) {
            return "NAME";
        } else if (token == 6) {
            return "STRING";
        } else if (token == 7) {
            return "NUMBER";
        } else if (token == 8) {
            return "BOOLEAN";
        } else if (token == 9) {
            return "NULL";
        } else {
            return token == 10 ? "END_DOCUMENT" : "null";
        }
    }

    /**
     * Each int is autoboxed to Integer. A repeated key keeps only the last value put, e.g. when
     * firstKey equals fourthKey, fourthValue is stored.
     */
    public static void putFour(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }

    public static String statusName(int status) {
        if (status == 1) {
            return "OK";
        } else {
            return status == 2 ? "BAD_CONFIG" : "null";
        }
    }

    /**
     * Arrays.copyOf trims args to count, or pads with nulls when count exceeds the array length,
     * so the format sees exactly count arguments. A negative count throws
     * NegativeArraySizeException.
     */
    public static String formatChecked(Object[] args, int count, String format, String expression) {
        String formatted = String.format(format, Arrays.copyOf(args, count));
        LogHelper.requireNonNullSuffix(formatted, expression);
        return formatted;
    }

    /**
     * Strings and ints alternate in the output; e.g. "a", 1, "b", 2, "c" gives "a1b2c".
     */
    public static String concatInts(String first, int firstValue, String second, int secondValue, String third) {
        return new StringBuilder(first).append(firstValue).append(second).append(secondValue).append(third).toString();
    }

    public static void fail(Object value, int first, int second, int third) {
        throw null;
    }
}
