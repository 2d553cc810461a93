/*
 * Empty final class with no fields or methods, passed to failure listeners.
 */
package app.consent;

public final class ConsentFormError {
}
