/*
 * Holds a shared constant for the boxed Boolean false value.
 */
package app.config;

public final class DefaultFlags {
    public static final Boolean FALSE_VALUE = Boolean.FALSE;
}
