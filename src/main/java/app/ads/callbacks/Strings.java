/*
 * Empty subclass of Table, inheriting its buffer-backed vtable lookup unchanged.
 */
package app.ads.callbacks;

public final class Strings extends Table {
}
