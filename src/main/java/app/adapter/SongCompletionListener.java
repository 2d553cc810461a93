/*
 * When the player finishes a song, calls SongListAdapter.stopPlayback with -1, so the row goes
 * idle, the player is released and no position counts as playing.
 */
package app.adapter;

import android.media.MediaPlayer;

public final class SongCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SongListAdapter adapter;

    public SongCompletionListener(SongListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onCompletion(MediaPlayer mp)
    {
        adapter.stopPlayback(-1);
    }
}
