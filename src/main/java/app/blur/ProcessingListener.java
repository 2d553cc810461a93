/*
 * Marker type for BlurTask's listener. It declares no methods of its own.
 */
package app.blur;

public interface ProcessingListener {
}
