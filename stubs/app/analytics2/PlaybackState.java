// Stand-in for the OM SDK's video Position enum, as app.analytics2.PlaybackConfig uses it.
package app.analytics2;

public enum PlaybackState {
    PREROLL
}
