/*
 * Static wrappers, each forwarding to one Android framework call that newer API levels added;
 * callers must make sure the running API level supports the call.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

public final class ApiCompat {
    public static void applyNextClusterForward(int id, View view) {
        view.setNextClusterForwardId(id);
    }

    /**
     * The 0 unit is TypedValue.COMPLEX_UNIT_PX, so the preset sizes are read as pixels.
     */
    public static void applyAutoSizePresets(TextView view, int[] sizes) {
        view.setAutoSizeTextTypeUniformWithPresetSizes(sizes, 0);
    }

    public static void applyAutofillImportance(int mode, View view) {
        view.setImportantForAutofill(mode);
    }

    public static void clipOut(Canvas canvas, Path path) {
        canvas.clipOutPath(path);
    }

    /**
     * Clearing the preference leaves the color space choice to the decoder.
     */
    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void abandonAudioFocus(AudioManager manager, AudioFocusRequest request) {
        manager.abandonAudioFocusRequest(request);
    }

    // 3 is MediaPlayer.SEEK_CLOSEST
    public static void seekClosest(MediaPlayer player, long position) {
        player.seekTo(position, 3);
    }

    // 4 is Context.RECEIVER_NOT_EXPORTED
    public static Intent registerReceiverCompat(Context context, IntentFilter filter) {
        // With a null receiver nothing is registered; the call only returns the current sticky
        // broadcast matching the filter, or null.
        return context.registerReceiver(null, filter, 4);
    }
}
