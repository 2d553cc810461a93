/*
 * Static helpers for building strings, small numeric transforms, and making maps, bundles and
 * parcel reads, plus lookups that turn small integer codes into constant names. Those name lookups
 * share one convention: codes start at 1, and any unmapped code yields the literal string "null"
 * rather than a null reference. compactionValueOf works the other way, from a name to its code.
 * The methods keep no state.
 */
package app.util;

import android.os.Bundle;
import android.os.Parcel;

import androidx.fragment.app.Fragment;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.io.PrintWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AppUtils {
    /**
     * Mutates the caller's builder and then returns its whole contents, so earlier text comes
     * first; e.g. builder "x=", 5, ";" gives "x=5;".
     */
    public static String appendIntToString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The fragment goes in through its toString(), or as "null" when it is null.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static StringBuilder builderOfTwo(String first, String second) {
        return (new StringBuilder()).append(first).append(second);
    }

    /**
     * Returns a mutable raw HashMap, so callers can add further pairs to it.
     */
    public static HashMap singletonHashMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Copies before wrapping, so later changes to the passed map do not show through the returned
     * read-only view.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    /**
     * Codes 1 to 5 follow the ad lifecycle order; e.g. 3 gives "AD_LOADED".
     */
    public static String adStateName(int state) {
        if (state == 1) {
            return "AD_INIT";
        } else if (state == 2) {
            return "AD_LOADING";
        } else if (state == 3) {
            return "AD_LOADED";
        } else if (state == 4) {
            return "AD_LOAD_FAIL";
        } else {
            return state == 5 ? "AD_RENDER_SUCCESS" : "null";
        }
    }

    /**
     * Shifts value relative to origin, scales it, then offsets it; e.g. value 10, origin 4, scale
     * 2, offset 1 gives (10-4)*2+1 = 13.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    public static String concatTwo(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String runReasonName(int reason) {
        if (reason == 1) {
            return "INITIALIZE";
        } else if (reason == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        } else {
            return reason == 3 ? "DECODE_DATA" : "null";
        }
    }

    public static void fail(int first, int second, Class type) {
        throw null;
    }

    public static String registrationStatusName(int status) {
        if (status == 1) {
            return "ATTEMPT_MIGRATION";
        } else if (status == 2) {
            return "NOT_GENERATED";
        } else if (status == 3) {
            return "UNREGISTERED";
        } else if (status == 4) {
            return "REGISTERED";
        } else {
            return status == 5 ? "REGISTER_ERROR" : "null";
        }
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Multiplies before dividing, so integer truncation happens once at the end; e.g. 7, 3, 2, 1
     * gives 21/2+1 = 11. A large value*numerator can overflow int, and a zero denominator throws
     * ArithmeticException.
     */
    public static int scaleInt(int value, int numerator, int denominator, int offset) {
        return value * numerator / denominator + offset;
    }

    /**
     * Like appendIntToString, but prints the builder's full contents as one line instead of
     * returning them; the builder stays modified.
     */
    public static void printAppended(StringBuilder b, int value, String suffix, PrintWriter pw) {
        b.append(value);
        b.append(suffix);
        pw.println(b.toString());
    }

    public static void appendAll(StringBuilder b, String first, String second, String third, String fourth) {
        b.append(first);
        b.append(second);
        b.append(third);
        b.append(fourth);
    }

    /**
     * Recycles the parcel after reading the binder, so the caller must not use the parcel
     * afterwards.
     */
    public static IObjectWrapper readObjectWrapper(Parcel p) {
        IObjectWrapper iObjectWrapper = IObjectWrapper.Stub.asInterface(p.readStrongBinder());
        p.recycle();
        return iObjectWrapper;
    }

    public static String responseCodeName(int code) {
        if (code == 1) {
            return "OK";
        } else if (code == 2) {
            return "BAD_CONFIG";
        } else {
            return code == 3 ? "AUTH_ERROR" : "null";
        }
    }

    /**
     * AUTO, TEXT, BYTE and NUMERIC map to 1 through 4 by exact, case-sensitive match. Null throws
     * NullPointerException, and any other name throws IllegalArgumentException naming the missing
     * constant.
     */
    public static int compactionValueOf(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        } else if (name.equals("AUTO")) {
            return 1;
        } else if (name.equals("TEXT")) {
            return 2;
        } else if (name.equals("BYTE")) {
            return 3;
        } else if (name.equals("NUMERIC")) {
            return 4;
        } else {
            throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(name));
        }
    }

    public static String appendThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * Codes 1 to 4; e.g. 2 gives "TRANSIENT_ERROR".
     */
    public static String sendResultName(int result) {
        if (result == 1) {
            return "OK";
        } else if (result == 2) {
            return "TRANSIENT_ERROR";
        } else if (result == 3) {
            return "FATAL_ERROR";
        } else {
            return result == 4 ? "INVALID_PAYLOAD" : "null";
        }
    }

    public static String backoffPolicyName(int policy) {
        if (policy == 1) {
            return "EXPONENTIAL";
        } else {
            return policy == 2 ? "LINEAR" : "null";
        }
    }

    public static String appendFour(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    public static String outOfQuotaPolicyName(int policy) {
        if (policy == 1) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        } else {
            return policy == 2 ? "DROP_WORK_REQUEST" : "null";
        }
    }

    /**
     * Passes only for null; any non-null argument throws ClassCastException with no message.
     */
    public static void castNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
