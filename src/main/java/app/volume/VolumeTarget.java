/*
 * A memberless interface; VolumeObserver stores its target as this type and casts it to
 * ViewVolumeTarget.
 */
package app.volume;

public interface VolumeTarget {}
