/*
 * Base for property references. Equality and hashing go by owner, name and signature, and toString
 * falls back to a fixed description when no real reflection object is available.
 */
package app.reflect2;

import reflect.KCallable;
import reflect.KProperty;
import strings.Combiners;

public abstract class PropertyReference extends CallableReference implements KProperty {
    public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        // Only bit 0 of flags is read. For example, flags = 3 sets the flag and flags = 2 does not.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PropertyReference) {
            PropertyReference propertyReference = (PropertyReference) obj;
            // Two references are equal when owner class, name, signature and receiver all match.
            // The receiver is left out of hashCode, which still keeps equal objects hashing alike.
            return getOwnerClass().equals(propertyReference.getOwnerClass()) && this.name.equals(propertyReference.name) && this.signature.equals(propertyReference.signature) && LogHelper.areEqual(this.receiver, propertyReference.receiver);
        }
        if (obj instanceof KProperty) {
            // Any other KProperty is compared with this reference's reflected form.
            return obj.equals(getReflected());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int ownerHash = getOwnerClass().hashCode() * 31;
        int nameHash = Combiners.addHash(this.name, ownerHash, 31);
        return this.signature.hashCode() + nameHash;
    }

    @Override
    public final String toString() {
        KCallable reflected = getReflected();
        if (reflected != this) {
            return reflected.toString();
        }
        // For example, the name "instance" gives "property instance (Kotlin reflection is not
        // available)".
        return Combiners.appendAll(new StringBuilder("property "), this.name, " (Kotlin reflection is not available)");
    }

    public PropertyReference() {
        super(NoReceiver.instance, null, null, null, false);
    }
}
