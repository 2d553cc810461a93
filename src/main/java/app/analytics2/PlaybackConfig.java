/*
 * Immutable playback settings: an enabled flag and a boxed duration that may be null, with ready
 * fixed to true and state fixed to PREROLL in every instance.
 */
package app.analytics2;

public final class PlaybackConfig {
    public final boolean enabled;
    public final Float duration;
    public final boolean ready = true;
    public final PlaybackState state = PlaybackState.PREROLL;

    public PlaybackConfig(boolean enabled, Float duration) {
        this.enabled = enabled;
        this.duration = duration;
    }
}
