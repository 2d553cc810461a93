package app.platform;

/**
 * Marker interface without members.
 */
public interface EmptyMarker {
}
