/*
 * Final class with no fields or methods; only the type itself exists.
 */
package app.reflect2;

public final class Placeholder {
}
