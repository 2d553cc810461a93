/*
 * Marker interface with no methods; VolumeObserver casts its instance to VolumeSessionState.
 */
package app.volume2;

public interface VolumeTarget {
}
