/*
 * Handler callback for the slideshow screen that updates the music controls after a song is
 * chosen: it shows the remove option and song panel, relabels and tints the change button, and
 * prints the selected title.
 */
package app.callbacks;

import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class SlideShowMessageHandler implements Handler.Callback {
    public final SlideShowScreen screen;

    public SlideShowMessageHandler(SlideShowScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Only what 2001 is acted on; other messages pass through unchanged.
        if (msg.what == 2001) {
            screen.removeMusicText.setVisibility(View.VISIBLE);
            screen.changeMusicText.setText(screen.getResources().getString(R.string.Change_Music));
            // SRC_ATOP tints the background in yellow_1 while keeping its shape.
            screen.changeMusicText.getBackground().setColorFilter(
                    screen.getResources().getColor(R.color.yellow_1), PorterDuff.Mode.SRC_ATOP);
            screen.songEditPanel.setVisibility(View.VISIBLE);
            TextView textView = screen.audioNameText;
            String format = "%s";
            Object[] objArr = new Object[]{SlideShowScreen.selectedSongTitle};
            // The static selectedSongTitle is formatted with %s, so a null title shows as the text
            // null.
            textView.setText(String.format(format, objArr));
        }
        // Returning false lets the Handler's own handleMessage run after this.
        return false;
    }
}
