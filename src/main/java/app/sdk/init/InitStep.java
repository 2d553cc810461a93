/*
 * Empty marker interface; implementing types need supply no methods.
 */
package app.sdk.init;

public interface InitStep {
}
