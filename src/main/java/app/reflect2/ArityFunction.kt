/*
 * Declares a generic interface whose implementers expose one integer arity value.
 */
package app.reflect2

public interface ArityFunction<R> {

    public val arity: Int
}
