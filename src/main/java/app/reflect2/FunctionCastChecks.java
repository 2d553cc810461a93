package app.reflect2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import util.Strings;

public final class FunctionCastChecks {
    public static void checkFunction2(Function2 function) {
        int i;
        // A null function passes without any check.
        if (function != null) {
            // A declared arity takes precedence over any function interfaces the object also
            // implements.
            if (function instanceof ArityFunction) {
                i = ((ArityFunction) function).getArity();
            } else if (function instanceof Function0) {
                i = 0;
            } else if (function instanceof Function1) {
                i = 1;
            } else {
                i = 2;
            }
            if (i != 2) {
                throwClassCast(function, "kotlin.jvm.functions.Function2");
                // Not reached, because throwClassCast always throws.
                throw null;
            }
        }
    }

    public static void throwClassCast(Object obj, String str) {
        String str2;
        if (obj == null) {
            str2 = "null";
        } else {
            str2 = obj.getClass().getName();
        }
        ClassCastException classCastException = new ClassCastException(Strings.concat(str2, " cannot be cast to ", str));
        // Drops this class's frames so the trace starts at the caller.
        LogHelper.trimStackTrace(FunctionCastChecks.class.getName(), classCastException);
        throw classCastException;
    }
}
