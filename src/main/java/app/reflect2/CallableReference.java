/*
 * Base for callable and property references. It holds a receiver, owner class, name and JVM
 * signature, and caches the reflected form that a subclass computes. The cache is transient, so a
 * deserialized reference computes it again on first use.
 */
package app.reflect2;

import java.io.ObjectStreamException;
import java.io.Serializable;

import reflect.KCallable;

public abstract class CallableReference implements KCallable, Serializable {
    public final Object receiver;
    public transient KCallable cachedReflected;
    /** When set, the owner is resolved as a package owner instead of a class reference. */
    public final boolean ownerIsPackage;
    public final String name;
    public final Class owner;
    public final String signature;

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean ownerIsPackage) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.ownerIsPackage = ownerIsPackage;
    }

    public final KCallable getReflected() {
        // The first call stores the result of computeReflected. A null result is not cached, so
        // computeReflected runs again next time.
        KCallable reflected = this.cachedReflected;
        if (reflected != null) {
            return reflected;
        }
        KCallable computeReflected = computeReflected();
        this.cachedReflected = computeReflected;
        return computeReflected;
    }

    public final JavaClassProvider getOwnerClass() {
        Class cls = this.owner;
        // A null owner yields null. Otherwise the flag chooses between a PackageOwner wrapper and
        // a ClassReference from Reflection.
        if (cls == null) {
            return null;
        }
        if (this.ownerIsPackage) {
            Reflection.factory.getClass();
            return new PackageOwner(cls);
        }
        return Reflection.newClassRef(cls);
    }

    public abstract KCallable computeReflected();

    public static final class NoReceiver implements Serializable {
        public static final NoReceiver instance = new NoReceiver();

        /**
         * readResolve replaces any deserialized copy with the singleton, so identity checks
         * against instance still work after serialization.
         */
        private Object readResolve() throws ObjectStreamException {
            return instance;
        }
    }
}
