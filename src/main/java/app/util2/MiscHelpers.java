/*
 * Static helpers that map small integer codes to other codes, names or flags, and build strings by
 * appending values in order. Others do small int and double arithmetic or a lookup of L, M, Q and
 * H. The methods share no state and none calls another.
 */
package app.util2;

import java.io.PrintWriter;
import java.util.Arrays;

/**
 * Static helpers for string building, code-to-value mapping, logging and
 * service provider iteration.
 */
public final class MiscHelpers {

  /**
   * Codes 1 to 4 come back unchanged; any other value ends in a NullPointerException, since throw
   * null throws one.
   */
  public static int normalizeCode(int code) {
    switch (code) {
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
      case 4:
        return 4;
      default:
        throw null;
    }
  }

  /**
   * Swaps some codes and keeps others: 2 gives 0, 4 gives 2, while 1 and 3 map to themselves;
   * other values throw a NullPointerException.
   */
  public static int mapCodeToIndex(int code) {
    switch (code) {
      default:
        throw null;
      case 1:
        return 1;
      case 2:
        return 0;
      case 3:
        return 3;
      case 4:
        return 2;
    }
  }

  /**
   * Valid formats are 1 to 5, for example 3 gives "NATIVE"; any other value throws a
   * NullPointerException.
   */
  public static String adFormatName(int adFormat) {
    switch (adFormat) {
      default:
        throw null;
      case 1:
        return "BANNER";
      case 2:
        return "INTERSTITIAL";
      case 3:
        return "NATIVE";
      case 4:
        return "REWARDED";
      case 5:
        return "APP_OPEN";
    }
  }

  /**
   * Unlike the other mappers, an unknown alignment does not throw but returns the four-letter
   * string "null", not a null reference.
   */
  public static String alignmentName(int alignment) {
    String alignmentName;
    switch (alignment) {
      case 1:
        alignmentName = "UNKNOWN";
        break;
      case 2:
        alignmentName = "HORIZONTAL_DIMENSION";
        break;
      case 3:
        alignmentName = "VERTICAL_DIMENSION";
        break;
      case 4:
        alignmentName = "LEFT";
        break;
      case 5:
        alignmentName = "RIGHT";
        break;
      case 6:
        alignmentName = "TOP";
        break;
      case 7:
        alignmentName = "BOTTOM";
        break;
      case 8:
        alignmentName = "BASELINE";
        break;
      default:
        alignmentName = "null";
        break;
    }
    return alignmentName;
  }

  /**
   * True only for codes 4 and 5; codes 1 to 3 give false and anything else throws a
   * NullPointerException.
   */
  public static boolean isTrueForCode(int code) {
    switch (code) {
      case 1:
        return false;
      case 2:
        return false;
      case 3:
        return false;
      case 4:
        return true;
      case 5:
        return true;
      default:
        throw null;
    }
  }

  /**
   * Ignores its argument and always ends in a NullPointerException.
   */
  public static void alwaysThrow(Object ignored) {
    throw null;
  }

  /**
   * Numbers are appended as decimal text, so ("a", 1, "b", 2) gives "a1b2".
   */
  public static String joinStringsAndInts(
      String first, int firstNumber, String second, int secondNumber) {
    return new StringBuilder(first)
        .append(firstNumber)
        .append(second)
        .append(secondNumber)
        .toString();
  }

  /**
   * The builder is changed in place and keeps the added text; the returned string is its whole
   * contents, including anything it held before.
   */
  public static String appendTwo(
      StringBuilder builder,
      String first,
      String second) {
    builder.append(first);
    builder.append(second);
    return builder.toString();
  }

  public static int hashCodeScaled(
      String str,
      int per,
      int scale) {
    // Plain int arithmetic wraps silently on overflow, so large hash codes or scales can give a
    // negative result; a hash of 10 with per 2 and scale 3 gives 36.
    return (str.hashCode() + per) * scale;
  }

  public static StringBuilder buildLongString(
      String base,
      long value,
      String suffix) {
    // Returns the builder rather than a string, so callers can keep appending.
    return new StringBuilder(base)
        .append(value)
        .append(suffix);
  }

  public static double divideByCosine(
      double cosAngle,
      double constant,
      double value) {
    // Math.cos takes radians; cosAngle 0, constant 2 and value 10 give 10 / (1 * 2) = 5. A zero
    // denominator yields infinity or NaN instead of throwing.
    return value / (Math.cos(cosAngle) * constant);
  }

  /**
   * Maps L, M, Q and H to 1 to 4 by exact, case-sensitive comparison, so "l" is rejected with an
   * IllegalArgumentException.
   */
  public static int parseErrorCorrectionLevel(
      String level) {
    if (level == null) {
      throw new NullPointerException("Name is null");
    }
    if (level.equals("L")) {
      return 1;
    }
    if (level.equals("M")) {
      return 2;
    }
    if (level.equals("Q")) {
      return 3;
    }
    // Any string other than the four letters ends here and is rejected.
    if (!level.equals("H")) {
      throw new IllegalArgumentException(
          "No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel."
              .concat(level));
    }
    return 4;
  }

  public static String concatFive(
      String a,
      String b,
      String c,
      String d,
      String e) {
    return new StringBuilder(a)
        .append(b)
        .append(c)
        .append(d)
        .append(e)
        .toString();
  }

  public static StringBuilder buildMixedString(
      String prefix,
      int value,
      String delim,
      int area,
      String suffix) {
    return new StringBuilder(prefix)
        .append(value)
        .append(delim)
        .append(area)
        .append(suffix);
  }

  public static void appendAndPrintLine(
      StringBuilder builder,
      String append1,
      String append2,
      PrintWriter printer) {
    // The builder is mutated and the printed line is its entire contents, not only the two
    // appended strings.
    builder.append(append1);
    builder.append(append2);
    printer.println(builder.toString());
  }

  public static int linearCombine(
      int scale,
      int per,
      int prevResult,
      int nextTerm) {
    // Scale 3, per 4, prevResult 5 and nextTerm 6 give 12 + 5 + 6 = 23; overflow wraps without
    // error.
    return (scale * per) + prevResult + nextTerm;
  }

  public static String concatStringInt(
      String left,
      int right,
      String suffix) {
    return new StringBuilder(left)
        .append(right)
        .append(suffix)
        .toString();
  }

  public static String appendFour(
      StringBuilder builder,
      String a1,
      String a2,
      String a3,
      String a4) {
    // As with appendTwo, the caller's builder keeps all four strings after the call.
    builder.append(a1);
    builder.append(a2);
    builder.append(a3);
    builder.append(a4);
    return builder.toString();
  }
}
