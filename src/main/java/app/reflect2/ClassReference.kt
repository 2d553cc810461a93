/*
 * Wraps a Java Class as a JavaClassProvider, comparing and hashing by that class and marking its
 * text as lacking Kotlin reflection.
 */
package app.reflect2

class ClassReference(val jClass: Class<*>) :
    JavaClassProvider {

    override val javaClass: Class<*>
        get() = jClass

    override fun equals(other: Any?): Boolean = other is ClassReference && jClass == other.javaClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = jClass.toString() + " (Kotlin reflection is not available)"
}
