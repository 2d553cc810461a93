/*
 * Checks that a value typed as Function2 really takes two arguments and throws ClassCastException
 * when it does not. The helper's own frames are removed from the stack trace.
 */
package app.reflect2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import util.Strings;

public final class FunctionCastChecks {
    public static void checkFunction2(Function2 function) {
        int arity;
        if (function != null) {
            // Arity comes from ArityFunction when available. Otherwise Function0 and Function1 are
            // tested in that order, and anything else counts as 2. A null function passes
            // unchecked.
            if (function instanceof ArityFunction) {
                arity = ((ArityFunction) function).getArity();
            } else if (function instanceof Function0) {
                arity = 0;
            } else if (function instanceof Function1) {
                arity = 1;
            } else {
                arity = 2;
            }
            if (arity != 2) {
                throwClassCast(function, "kotlin.jvm.functions.Function2");
                throw null;
            }
        }
    }

    public static void throwClassCast(Object value, String targetType) {
        String className;
        if (value == null) {
            className = "null";
        } else {
            className = value.getClass().getName();
        }
        // The message reads like a JVM cast failure, such as "java.lang.Object cannot be cast to
        // kotlin.jvm.functions.Function2", with "null" for a null value.
        ClassCastException classCastException = new ClassCastException(Strings.concat(className, " cannot be cast to ", targetType));
        LogHelper.trimStackTrace(FunctionCastChecks.class.getName(), classCastException);
        throw classCastException;
    }
}
