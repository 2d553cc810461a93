/*
 * Declares one read-only property through which implementers hand out a Java Class.
 */
package app.reflect2

public interface JavaClassProvider {

    public val javaClass: Class<*>
}
