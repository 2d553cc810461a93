/*
 * Holds the single ReflectionFactory used by the reflection references, plus a shared empty
 * ReflectedClass array.
 */
package app.reflect2;

import kotlin.jvm.internal.ReflectionFactory;
import reflect.ReflectedClass;

public final class Reflection {
    public static final ReflectionFactory factory;
    public static final ReflectedClass[] emptyArray;

    static {
        // Prefers the full reflection factory when it is on the classpath.
        ReflectionFactory createdFactory = null;
        try {
            // If the full implementation cannot be loaded or instantiated, the caught exception
            // leaves it null and the plain ReflectionFactory is used instead.
            createdFactory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
        }
        factory = createdFactory == null ? new ReflectionFactory() : createdFactory;
        emptyArray = new ReflectedClass[0];
    }

    public static ClassReference newClassRef(Class cls) {
        // Each call builds a new ClassReference.
        factory.getClass();
        return new ClassReference(cls);
    }
}
