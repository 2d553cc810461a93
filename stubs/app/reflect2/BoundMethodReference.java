// Stand-in for Kotlin's bound FunctionReferenceImpl constructor (receiver, owner, name, signature): hands on to Kotlin's own.
package app.reflect2;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class BoundMethodReference extends FunctionReferenceImpl {
    public BoundMethodReference(Object receiver, Class owner, String name, String signature) {
        super(1, receiver, owner, name, signature, 0);
    }
}
