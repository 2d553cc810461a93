/*
 * A mutable holder of audio options. Only context and the MusicPlayer built from it are fixed at
 * construction; every other field stays false, null or 0 until a caller sets it.
 */
package app.media2;

import android.content.Context;
import android.net.Uri;

import app.slideshow.transition.MusicPlayer;

public final class AudioSettings {

    public boolean hasMusic;
    public Uri sourceUri;
    public Uri musicUri;
    public float musicDuration;
    public float musicEndPosition;
    public float fadeDuration;
    public boolean useFullTrack;
    public boolean forVideo;
    public final Context context;
    public final MusicPlayer musicPlayer;

    public AudioSettings(Context context) {
        this.context = context;
        this.musicPlayer = new MusicPlayer(context);
    }
}
