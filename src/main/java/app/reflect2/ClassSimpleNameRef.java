package app.reflect2;

import functions.Function0;
import kotlinx.coroutines.internal.com1_2$con;
import reflect.KCallable;
import support.AudioStateSource;

public class ClassSimpleNameRef extends PropertyReference implements Function0 {
    public ClassSimpleNameRef(Object obj) {
        super(obj, AudioStateSource.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    public final KCallable computeReflected() {
        // The result of getClass is discarded, and this reference serves as its own reflected
        // form.
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public final Object invoke() {
        // Gives the receiver's runtime class name, not the declared owner's.
        return ((com1_2$con) this).receiver.getClass().getSimpleName();
    }
}
