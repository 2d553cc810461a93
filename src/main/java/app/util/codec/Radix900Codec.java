/*
 * Encodes bytes, decimal digit strings and text as char values appended to a StringBuilder. encode
 * packs bytes six at a time, and appendDecimalBase900 converts digit strings by big-integer
 * division. appendF packs text as pairs of base-30 values, looking characters up in reverse tables
 * that the static initializer fills before any method runs. appendF returns its final sub-mode,
 * which a caller can pass into the next call.
 */
package app.util.codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Radix900Codec {
  public static final byte[] mixedChars = new byte[0];
  public static final byte[] punctuationChars = new byte[0];
  public static final byte[] mixedIndex = new byte[128];
  public static final byte[] punctuationIndex = new byte[128];
//latin1
  public static final Charset encoding = StandardCharsets.ISO_8859_1;

  static {
    // Each reverse table maps a character code to its position in the matching char array, with -1
    // for codes not in the array. Bytes of 0 or below are skipped, so they never get an index.
    Arrays.fill(mixedIndex, (byte) -1);
    for (int i = 0, len = mixedChars.length; i < len; i++) {
      final byte b = mixedChars[i];
      if (b > 0) {
        mixedIndex[b] = (byte) i;
      }
    }
    Arrays.fill(punctuationIndex, (byte) -1);
    for (int i = 0, len = punctuationChars.length; i < len; i++) {
      final byte b = punctuationChars[i];
      if (b > 0) {
        punctuationIndex[b] = (byte) i;
      }
    }
  }

  /**
   * Appends the first {@code count} bytes of the given data in base 900,
   * every six bytes as five characters and the rest one character per byte.
   *
   * @param data      binary data to encode
   * @param count     number of bytes to encode
   * @param startMode mode the encoder is in before the bytes
   * @param result    receives the encoded characters
   */
  public static void encode(byte[] data, int count, int startMode, StringBuilder result) {
    // The leading marker char depends on count and mode. One byte in mode 0 takes the first
    // marker, any multiple of six (including 0) takes the second, and every other count takes the
    // third.
    if (count == 1 && startMode == 0) {
      result.append((char) 913);
    }
    else if (count % 6 == 0) {
      result.append((char) 924);
    }
    else {
      result.append((char) 901);
    }
    int pos;
    if (count >= 6) {
      final char[] buffer = new char[5];
      // Six bytes form a 48-bit unsigned value. It fits in a long and in five base-900 digits,
      // because 900^5 = 590490000000000 is larger than 2^48 = 281474976710656.
      for (pos = 0; count - pos >= 6; pos += 6) {
        long t = 0;
        for (int j = 0; j < 6; j++) {
          t = (t << 8) + (data[pos + j] & 255);
        }
        for (int j = 0; j < 5; j++) {
          // Digits come out least significant first and are appended in reverse, so the output
          // reads most significant first.
          buffer[j] = (char) (t % 900);
          t /= 900;
        }
        for (int j = 4; j >= 0; j--) {
          result.append(buffer[j]);
        }
      }
    }
    else {
      pos = 0;
    }
    // The count % 6 leftover bytes are appended as their unsigned values 0..255. For example,
    // count 8 gives one five-char group and then two raw chars. data must hold at least count
    // bytes.
    for (; pos < count; pos++) {
      result.append((char) (data[pos] & 255));
    }
  }

  /**
   * Converts len decimal digits of str, starting at startIndex, in chunks of at most 44 digits;
   * 100 digits go as 44, 44 and 12. Each chunk becomes its own base-900 number. Every character
   * must be a digit, or the BigInteger constructor throws NumberFormatException.
   */
  public static void appendDecimalBase900(final int startIndex, final int len, final String str,
                                          final StringBuilder sb) {
    final StringBuilder ft = new StringBuilder(len / 3 + 1);
    final BigInteger bigInteger900 = BigInteger.valueOf(900);
    final BigInteger zero = BigInteger.valueOf(0);
    for (int pos = 0, tmp; pos < len; pos += tmp) {
      ft.setLength(0);
      tmp = Math.min(44, len - pos);
      // The leading 1 keeps leading zeros: "007" becomes 1007 = 1 * 900 + 107, which is appended
      // as the values 1 and 107.
      BigInteger bigInteger = new BigInteger("1"
              + str.substring(startIndex + pos, startIndex + pos + tmp));
      do {
        ft.append((char) (bigInteger.mod(bigInteger900).intValue()));
        bigInteger = bigInteger.divide(bigInteger900);
      }
      while (!bigInteger.equals(zero));
      // ft holds the remainders least significant first, so it is copied backwards.
      for (int i = ft.length(); --i >= 0; ) {
        sb.append(ft.charAt(i));
      }
    }
  }

  /**
   * Appends text as pairs of base-30 values, switching between the sub-modes 0 to 3,
   * and returns the sub-mode the text ends in.
   */
  public static int appendF(final CharSequence str, final int startIndex, final int len,
                            final StringBuilder sb, int mode) {
    // Collects one base-30 value per step. A mode switch or a one-character shift writes an extra
    // value before the character's own value.
    final StringBuilder justPunctChars = new StringBuilder(len);
    int i = 0;
    // A step that changes mode uses continue without advancing i, so the same character is encoded
    // again in the new mode. len must be at least 1, because a character is read before the length
    // is checked.
    while (true) {
      final int p = str.charAt(startIndex + i);
      final byte[] b1 = punctuationIndex, b2 = mixedIndex;
      switch (mode) {
        case 0:
          // isUpperOrSpace also accepts space, so in mode 0 a space becomes 26 without leaving the
          // mode, while A..Z map to 0..25.
          if (isUpperOrSpace((char) p)) {
            justPunctChars.append((p == ' ') ? (char) 26 : (char) (p - 65));
          }
          else if (isLowerOrSpace((char) p)) {
            justPunctChars.append((char) 27);
            mode = 1;
            continue;
          }
          else if (b2[p] != -1) {
            justPunctChars.append((char) 28);
            mode = 2;
            continue;
          }
          else {
            // Writing 29 followed by the punctuation index encodes a single character without
            // changing mode.
            justPunctChars.append((char) 29);
            justPunctChars.append((char) b1[p]);
          }
          break;
        case 1:
          if (isLowerOrSpace((char) p)) {
            justPunctChars.append((p == ' ') ? (char) 26 : (char) (p - 97));
          }
          else if (isUpperOrSpace((char) p)) {
            // In mode 1 an uppercase letter is written as 27 plus its letter value and the mode
            // stays 1. In mode 0, by contrast, 27 switches the mode.
            justPunctChars.append((char) 27);
            justPunctChars.append((char) (p - 65));
          }
          else if (b2[p] != -1) {
            justPunctChars.append((char) 28);
            mode = 2;
            continue;
          }
          else {
            justPunctChars.append((char) 29);
            justPunctChars.append((char) b1[p]);
          }
          break;
        case 2:
          if (b2[p] != -1) {
            justPunctChars.append((char) b2[p]);
          }
          else if (isUpperOrSpace((char) p)) {
            justPunctChars.append((char) 28);
            mode = 0;
            continue;
          }
          else if (isLowerOrSpace((char) p)) {
            justPunctChars.append((char) 27);
            mode = 1;
            continue;
          }
          else if (startIndex + i + 1 < len && b1[str.charAt(startIndex + i + 1)] != -1) {
            justPunctChars.append((char) 25);
            mode = 3;
            continue;
          }
          else {
            justPunctChars.append((char) 29);
            justPunctChars.append((char) b1[p]);
          }
          break;
        default:
          // Mode 3 keeps writing punctuation indexes until a character outside that table appears.
          // It then writes 29 and returns to mode 0, which encodes that character again.
          if (b1[p] != -1) {
            justPunctChars.append((char) b1[p]);
          }
          else {
            justPunctChars.append((char) 29);
            mode = 0;
            continue;
          }
          break;
      }
      if (++i >= len) {
        final int len1 = justPunctChars.length();
        char value = 0;
        // Values are packed in pairs as first * 30 + second. [7, 4, 27] gives 7 * 30 + 4 = 214,
        // and the unpaired 27 is padded with 29 to give 27 * 30 + 29 = 839.
        for (int k = 0; k < len1; k++) {
          if (k % 2 != 0) {
            value = (char) (justPunctChars.charAt(k) + value * 30);
            sb.append(value);
          }
          else {
            value = justPunctChars.charAt(k);
          }
        }
        if (len1 % 2 != 0) {
          sb.append((char) (value * 30 + 29));
        }
        return mode;
      }
    }
  }

  public static boolean isLowerOrSpace(final char ch) {
    // True for space or a..z, which are codes 97 to 122.
    return ch == ' ' || ch >= 97 && ch <= 122;
  }

  public static boolean isUpperOrSpace(final char ch) {
    // True for space or A..Z, which are codes 65 to 90.
    return ch == ' ' || ch >= 65 && ch <= 90;
  }
}
