/*
 * Declares no methods, and MainDispatcher implements it as a marker type.
 */
package app.threading;

public interface TaskDispatcher {
}
