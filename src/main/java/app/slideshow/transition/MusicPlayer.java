/*
 * Wraps a looping MediaPlayer and a polling thread that lowers the volume near the end of the
 * track and seeks back to the start. load creates the player and records its duration. FadeThread
 * is an inner class, so on every pass it reads duration and volumeSpan from the enclosing
 * instance, and a later change to either takes effect at the next poll.
 */
package app.slideshow.transition;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.util.Objects;

public final class MusicPlayer {
    public final Context context;
    public MediaPlayer player;
    public int duration;
    public int volumeSpan;
    public FadeThread fadeTask;

    public MusicPlayer(Context context) {
        this.context = context;
    }

    public final void load(Uri uri) throws Exception {
        duration = 0;
        volumeSpan = 0;
        Objects.toString(uri);
        // MediaPlayer.create returns null when no player can be made, hence the null checks below;
        // duration then stays 0.
        player = android.media.MediaPlayer.create(context, uri);
        if (player != null)
            player.setLooping(true);
        if (player != null)
            player.setVolume(1.0f, 1.0f);
        if (player != null)
            duration = player.getDuration();
        // A volumeSpan of 0 turns fading off in FadeThread until a positive span is assigned.
        volumeSpan = 0;
    }

    public final class FadeThread extends Thread {
        public boolean stopped = false;
        public float lastVolume = -1;
        public MediaPlayer player;

        public FadeThread(MediaPlayer player) {
            this.player = player;
        }

        @Override
        public final void run() {
            super.run();
            // Polls about every 5 ms until stopped is set or the player reference becomes null.
            while (!stopped) {
                MediaPlayer player = this.player;
                if (player == null) {
                    break;
                }
                // If reading the position throws, tmpCurrent stays 0 for this pass.
                int tmpCurrent = 0;
                try {
                    tmpCurrent = player.getCurrentPosition();
                } catch (Exception e) {
                }
                // fade out over the last volumeSpan milliseconds of the track
                int fadeStartRemaining = volumeSpan;
                if (fadeStartRemaining > 0) {
                    // Volume is the remaining time divided by the fade span, clamped to 0..1. With
                    // duration 10000 and span 2000, position 9000 gives 1000 / 2000 = 0.5, while
                    // position 7000 gives 1.5, which is clamped to 1.0.
                    float volume = Math.min(Math.max((float) (duration - tmpCurrent) / (float) fadeStartRemaining, 0.0f), 1.0f);
                    // lastVolume starts at -1, so the first pass always applies a volume; later
                    // passes call setVolume only when the value changes.
                    boolean update = volume != lastVolume;
                    if (update) {
                        try {
                            this.player.setVolume(volume, volume);
                        } catch (Exception e) {
                        }
                    }
                    lastVolume = volume;
                }

                // restart from the beginning once the end is reached
                if (tmpCurrent >= duration || tmpCurrent < 0) {
                    // Errors from seekTo are swallowed, like those from setVolume, so the loop
                    // keeps running.
                    try {
                        this.player.seekTo(0);
                    } catch (Exception e) {
                    }
                }
                try {
                    Thread.sleep(5);
                } catch (Exception e) {
                }

            }
        }
    }
}
