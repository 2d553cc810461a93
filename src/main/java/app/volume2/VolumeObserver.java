/*
 * Reacts to content change notifications by reading the music stream volume as a ratio from 0 to
 * 1. When the ratio differs from the last one seen, it stores the ratio in the shared
 * VolumeSessionState and sends it to the web view of every session in the registry through
 * setDeviceVolume. lastVolume starts at 0, so a first change to a nonzero volume is reported,
 * while a device that stays silent is not.
 */
package app.volume2;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import app.adsession.MediaAdSession;
import app.audio.AudioStateSource;
import app.devicevolume.AdSessionRegistry;
import app.devicevolume.VolumeSessionState;

import com.vungle.warren.utility.Helpers;

import java.util.Collections;
import java.util.Iterator;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final VolumeTarget volumeSink;
    public final AudioManager audioManager;
    public float lastVolume;
    public final AudioStateSource volumeSource;

    public VolumeObserver(Handler handler, Context context, AudioStateSource audioControllerObj, VolumeSessionState sinkObj) {
        super(handler);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volumeSource = audioControllerObj;
        volumeSink = sinkObj;
    }

    public final float getVolumeRatio() {
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeSource.getClass();
        // Example: volume 7 of a maximum of 15 gives about 0.467, while a zero or negative current
        // or maximum gives 0, which also avoids dividing by zero.
        return (streamMaxVolume <= 0 || streamVolume <= 0) ? 0.0f : Math.min(((float) streamVolume) / streamMaxVolume, 1.0f);
    }

    public final void notifyVolumeChanged() {
        float volume = lastVolume;
        VolumeTarget listener = volumeSink;
        VolumeSessionState omSdkAdSessionListener = (VolumeSessionState) listener;
        omSdkAdSessionListener.volume = volume;
        // The registry is taken from the shared instance on first use and kept afterwards.
        if (omSdkAdSessionListener.registry == null) {
            omSdkAdSessionListener.registry = AdSessionRegistry.instance;
        }
        // Push the new device volume to every active ad session's web view
        for (Iterator iterator = Collections.unmodifiableCollection(omSdkAdSessionListener.registry.sessions).iterator(); iterator.hasNext(); ) {
            MediaAdSession omSdkAdSession = (MediaAdSession) iterator.next();
            Helpers.callBridgeMethod(omSdkAdSession.adSession.getWebView(), "setDeviceVolume", volume);
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float newVolume = getVolumeRatio();
        // The floats are compared exactly, so only a different ratio triggers a notification.
        if (newVolume != lastVolume) {
            lastVolume = newVolume;
            notifyVolumeChanged();
        }
    }
}
