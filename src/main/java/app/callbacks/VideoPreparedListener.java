package app.callbacks;

import android.media.MediaPlayer;
import android.widget.VideoView;

import pito.slideshow.videomaker.activites.FinalVideoScreen;

/**
 * Video prepared listener — enables looping once the player is prepared.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoView videoView = FinalVideoScreen.videoView;
        // Looping is set on the player passed in, once it has been prepared.
        mediaPlayer.setLooping(true);
    }
}
