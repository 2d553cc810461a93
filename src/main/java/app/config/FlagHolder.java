/*
 * Mutable holder for one boolean flag, which is false until set.
 */
package app.config;

public final class FlagHolder {
    public boolean flag;
}
