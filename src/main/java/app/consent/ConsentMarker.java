/*
 * Interface declaring no methods, so implementing it adds no behaviour.
 */
package app.consent;

public interface ConsentMarker {
}
