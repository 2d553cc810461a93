/*
 * Declares an empty marker interface with no methods.
 */
package app.handler;

public interface Marker
{
}
