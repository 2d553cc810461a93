/*
 * A final class with no fields, no methods and no explicit constructor.
 */
package app.util.codec;

public final class EmptyHolder {
}
