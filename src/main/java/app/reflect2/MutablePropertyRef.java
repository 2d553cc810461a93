/*
 * Unbound property reference fixed to the name instance and a getInstance signature. Its reflected
 * form is itself, and invoke forwards to callTarget.
 */
package app.reflect2;

import reflect.CallableProperty;
import reflect.KCallable;
import kotlin.jvm.KotlinReflectionNotSupportedError;

public abstract class MutablePropertyRef extends PropertyReference implements CallableProperty {
    public MutablePropertyRef(Class owner, int flags) {
        // NoReceiver.instance marks that no receiver is bound. Only bit 0 of flags matters, as
        // read by PropertyReference.
        super(NoReceiver.instance, owner, "instance", "getInstance()Lcom/facebook/login/DeviceLoginManager;", flags);
    }

    @Override
    public final void callTarget() {
        KCallable reflected = getReflected();
        // computeReflected returns this, so unless the cache was set elsewhere, this call ends in
        // KotlinReflectionNotSupportedError.
        if (reflected != this) {
            ((CallableProperty) reflected).callTarget();
            return;
        }
        throw new KotlinReflectionNotSupportedError();
    }

    @Override
    public final KCallable computeReflected() {
        // Reading factory touches the Reflection class, which runs its static initializer first.
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object obj) {
        ((ClassPropertyRef) this).callTarget();
        throw null;
    }
}
