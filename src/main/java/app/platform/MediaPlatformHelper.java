/*
 * Static one-call wrappers over Android icon, audio, text layout, permission and media description
 * APIs, each passing its arguments straight through with any fixed options filled in.
 */
package app.platform;

import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.activity.ComponentActivity;

import java.nio.ByteBuffer;

public final class MediaPlatformHelper {

    /**
     * Takes the id before the package, the reverse of Icon.createWithResource.
     */
    public static Icon createIconResource(final int resId, final String resPackage) {
        return Icon.createWithResource(resPackage, resId);
    }

    public static AudioDeviceInfo[] getOutputDevices(AudioManager manager) {
        return manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    }

    public static StaticLayout.Builder buildStaticLayout(CharSequence source, int end, TextPaint paint, int width) {
        // Lays out source from index 0 up to end.
        return StaticLayout.Builder.obtain(source, 0, end, paint, width);
    }

    public static int checkCameraPermission(ComponentActivity activity) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return activity.checkSelfPermission("android.permission.CAMERA");
    }

    public static void setIconTint(Icon icon, ColorStateList colorStateList) {
        icon.setTintList(colorStateList);
    }

    public static int writeAudio(AudioTrack audioTrack, ByteBuffer audioData,
                                 int sizeInBytes, long timestamp) {
        // Non-blocking mode may write fewer than sizeInBytes; the result is the byte count written
        // or a negative error code.
        return audioTrack.write(audioData, sizeInBytes, AudioTrack.WRITE_NON_BLOCKING, timestamp);
    }

    public static void setMediaDescriptionUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }
}
