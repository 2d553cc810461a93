// Stand-in for gson's $Gson$Types helpers used by the app.reflect.TypeToken copy: hands on to gson's own.
package app.types;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public final class TypeUtils {
    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class<?> getRawType(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static boolean equal(Type first, Type second) {
        return $Gson$Types.equals(first, second);
    }

    public static String typeToString(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
