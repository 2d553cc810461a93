/*
 * Starts or stops a song preview when a row is tapped. Tapping the playing row releases the player
 * and idles the row. Tapping another row stops any current player, creates a new MediaPlayer from
 * the song's file path, starts it and points playingHolder at this row. Both paths end in
 * refreshPlaybackState, so the row's icon, progress and OK button match the player.
 */
package app.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import app.media2.SongItem;
import pito.slideshow.videomaker.activites.SongListActivity;

public final class SongPlayClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final int position;
    public final SongListAdapter.SongViewHolder holder;

    public SongPlayClickListener(SongListAdapter adapter, int position, SongListAdapter.SongViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        final SongListAdapter adapter = this.adapter;
        int playingPosition = adapter.playingPosition;
        int position = this.position;
        if (playingPosition == position)
        {
            android.media.MediaPlayer player = adapter.player;
            if (player != null)
            {
                if (player.isPlaying())
                {
                    adapter.player.stop();
                }
                adapter.player.reset();
                adapter.player.release();
            }
            adapter.player = null;
            // The refresh runs while player is null, so the row shows idle, and it runs before
            // playingPosition is cleared.
            adapter.refreshPlaybackState();
            adapter.playingPosition = -1;
        }
        else
        {
            // The position is recorded even when the host is missing and no playback follows.
            adapter.playingPosition = position;
            if (adapter.host == null)
            {
                return;
            }
            adapter.playingSong = (SongItem) adapter.songs.get(position);
            SongListActivity activity = ((SongListActivity.HostCallback) adapter.host).owner;
            ArrayList list = activity.displayedSongs;
            // Tapping the last displayed song scrolls songList to that position.
            if (list != null && list.size() > 0 && position == activity.displayedSongs.size() - 1)
            {
                activity.songList.smoothScrollToPosition(position);
            }

            String path = adapter.playingSong.data;
            if (adapter.player != null)
            {
                // stopPlayback receives this position, so playingPosition keeps pointing at the
                // tapped row.
                adapter.stopPlayback(position);
            }
            // Set before the player is created, so the refresh below and the progress ticks update
            // the tapped row.
            adapter.playingHolder = holder;
            Context context = adapter.context;
            if (adapter.player == null && path != null)
            {
                try
                {
                    // MediaPlayer.create returns null when it cannot prepare the file. That case
                    // and any caught exception both lead to the toast below.
                    adapter.player = MediaPlayer.create(context, Uri.fromFile(new File(path)));
                }
                catch (Exception e)
                {
                }
                if (adapter.player != null)
                {
                    // On completion, the adapter releases the player and resets playingPosition to
                    // -1.
                    adapter.player.setOnCompletionListener(new SongCompletionListener(adapter));
                    adapter.player.start();
                } else {
                Toast.makeText(context, "Audio is Corrupted", Toast.LENGTH_SHORT).show();
                }
            }
            adapter.refreshPlaybackState();
        }
    }
}
