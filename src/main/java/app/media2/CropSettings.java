package app.media2;

import android.content.Context;
import android.net.Uri;

import app.slideshow.transition.MusicPlayer;

public final class CropSettings {

    public boolean enabled;
    public Uri sourceUri;
    public Uri outputUri;
    public float scaleX;
    public float scaleY;
    public float rotation;
    public boolean autoRotate;
    public boolean flipped;
    public final Context context;
    public final MusicPlayer options;

    /**
     * Each instance builds its own MusicPlayer from this context, so two settings objects never
     * share one.
     */
    public CropSettings(Context context) {
        this.context = context;
        this.options = new MusicPlayer(context);
    }
}
