/*
 * Empty subclass of Table; all vtable reading comes from the superclass.
 */
package app.ads.callbacks;

public final class Offsets extends Table {
}
