/*
 * Lists songs and previews one at a time with a single MediaPlayer. The click listeners start,
 * stop and switch playback, while playingPosition, playingHolder and player record which row is
 * live. Binding checks playingPosition, so a recycled holder either takes over as the playing row
 * or is reset to idle. While a song plays, a self-reposting Handler message with what 1845 moves
 * that row's circular progress every 100 ms until removeMessages cancels it.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.media2.SongItem;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.view.CircularSeekBar;

public final class SongListAdapter extends RecyclerView.Adapter implements Handler.Callback {
    public final Context context;
    public final List<SongItem> songs;
    public final Handler handler;
    public MediaPlayer player;
    public SongViewHolder playingHolder;
    public SongItem playingSong;
    /**
     * -1 means no row is playing.
     */
    public int playingPosition = -1;
    /**
     * Both click listeners return early while this is null; otherwise they cast it to
     * SongListActivity.HostCallback.
     */
    public SongListHost host = null;

    public SongListAdapter(Context context, List<SongItem> songs) {
        this.context = context;
        this.songs = songs;
        this.handler = new Handler(this);
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        // Any other message is left unhandled. Each 1845 tick reads the player position and
        // reposts itself, so player and playingHolder must stay set until the ticks are removed.
        if (message.what != 1845) {
            return false;
        }
        this.playingHolder.progress.setProgress(this.player.getCurrentPosition());
        this.handler.sendEmptyMessageDelayed(1845, 100L);
        return true;
    }

    /**
     * Resets the playing row, releases the player and stores i as the playing position; the player
     * must not be null here. Completion passes -1, and a switch to another song passes the new
     * row's position.
     */
    public final void stopPlayback(int i) {
        SongViewHolder viewHolder = this.playingHolder;
        if (viewHolder != null) {
            resetHolder(viewHolder);
        }
        this.player.release();
        this.player = null;
        this.playingPosition = i;
    }

    public final class SongViewHolder extends RecyclerView.ViewHolder {
        public final TextView duration;
        public final ImageView playPause;
        public final CircularSeekBar progress;
        public final ConstraintLayout root;
        public final FrameLayout selectButton;
        public final TextView name;
        public final TextView okButton;

        public SongViewHolder(View itemView) {
            super(itemView);
            this.root = itemView.findViewById(R.id.linear_parent);
            this.progress = itemView.findViewById(R.id.progress_circular);
            this.name = itemView.findViewById(R.id.txt_song_name);
            this.duration = itemView.findViewById(R.id.txt_song_duration);
            this.selectButton = itemView.findViewById(R.id.ib_selected);
            this.playPause = itemView.findViewById(R.id.imgPlayPause);
            this.okButton = itemView.findViewById(R.id.btn_ok);
        }
    }

    /**
     * Puts a row in the idle state, and cancels progress ticks when it is the playing row. Recycled
     * holders need this so they do not show another song's progress.
     */
    public final void resetHolder(SongViewHolder viewHolder) {
        if (viewHolder == this.playingHolder)
            this.handler.removeMessages(1845);
        viewHolder.progress.setEnabled(false);
        viewHolder.progress.setProgress(0);
        viewHolder.progress.setPointerColor(0);
        viewHolder.progress.setPointerHaloColor(0);
        viewHolder.playPause.setImageResource(R.drawable.ic_audio_unselected);
        viewHolder.okButton.setVisibility(View.GONE);
    }

    /**
     * Brings playingHolder in line with the player, using the duration in milliseconds as the
     * progress maximum. playingHolder must be set before this is called.
     */
    public final void refreshPlaybackState() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            this.playingHolder.progress.setMax(mediaPlayer.getDuration());
            this.playingHolder.progress.setProgress(this.player.getCurrentPosition());
            this.playingHolder.progress.setEnabled(true);
        } else {
            this.playingHolder.progress.setProgress(0);
            this.playingHolder.progress.setEnabled(false);
        }
        MediaPlayer mediaPlayer2 = this.player;
        // When there is no player or it is not playing, ticks are cancelled and the row goes idle.
        // When it is playing, ticks start and the pointer, selected icon and OK button appear.
        if (mediaPlayer2 == null || !mediaPlayer2.isPlaying()) {
            this.handler.removeMessages(1845);
            this.playingHolder.progress.setPointerColor(0);
            this.playingHolder.progress.setPointerHaloColor(0);
            this.playingHolder.playPause.setImageResource(R.drawable.ic_audio_unselected);
            this.playingHolder.okButton.setVisibility(View.GONE);
        } else if (this.player != null) {
            this.handler.sendEmptyMessageDelayed(1845, 100L);
            this.playingHolder.progress.setPointerColor(Color.argb(235, 39, 39, 39));
            this.playingHolder.progress.setPointerHaloColor(Color.argb(235, 39, 39, 39));
            this.playingHolder.playPause.setImageResource(R.drawable.ic_audio_selected);
            this.playingHolder.okButton.setVisibility(View.VISIBLE);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.songs.size();
    }

    @SuppressLint("RecyclerView")
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        SongViewHolder songViewHolder = (SongViewHolder) viewHolder;
        // A recycled holder bound at the playing position becomes playingHolder, so progress ticks
        // update the row that is actually visible.
        if (this.playingPosition == i) {
            this.playingHolder = songViewHolder;
            refreshPlaybackState();
        } else {
            resetHolder(songViewHolder);
        }
        songViewHolder.name.setText(this.songs.get(i).title);
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.songs.get(i).duration);
        String durationText = sb.toString();
        // A value containing a colon is shown as is. Otherwise it is read as milliseconds and
        // written as HH:MM:SS, so 245000 becomes 00:04:05. A non-numeric value without a colon
        // throws NumberFormatException.
        songViewHolder.duration.setText((durationText == null || durationText.contains(":")) ? durationText : String.format("%02d:%02d:%02d", Long.valueOf(TimeUnit.MILLISECONDS.toHours(Long.parseLong(durationText))), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(durationText)) % TimeUnit.HOURS.toMinutes(1L)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(durationText)) % TimeUnit.MINUTES.toSeconds(1L))));
        // Listeners are rebuilt on each bind so they carry this row's index and holder.
        songViewHolder.root.setOnClickListener(new SongPlayClickListener(this,i,songViewHolder));
        songViewHolder.okButton.setOnClickListener(new SongSelectClickListener(this,i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SongViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.song_list_item_new, viewGroup, false));
    }

    public interface SongListHost {
    }
}
