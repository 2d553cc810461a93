/*
 * Bound property reference over AudioStateSource whose invoke returns the receiver's simple class
 * name; for example, a String receiver gives "String". Flags 1 marks the owner as a package, and
 * the reference reflects as itself.
 */
package app.reflect2;

import kotlin.jvm.functions.Function0;
import reflect.KCallable;
import support.AudioStateSource;

public class ClassSimpleNameRef extends PropertyReference implements Function0 {
    public ClassSimpleNameRef(Object obj) {
        super(obj, AudioStateSource.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    public final KCallable computeReflected() {
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public final Object invoke() {
        return this.receiver.getClass().getSimpleName();
    }
}
