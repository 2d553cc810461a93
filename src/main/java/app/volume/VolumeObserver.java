/*
 * A ContentObserver that, on each change notice, reads the music stream volume as a ratio from 0
 * to 1. Only when the ratio differs from lastVolume does it store the new value and push it: the
 * value goes into the ViewVolumeTarget, its registry is filled with ViewRegistry.INSTANCE if
 * unset, and "setDeviceVolume" is called through NativeViewBridge on the view of every registered
 * record.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import app.util.NativeViewBridge;

import view.ViewRecord;

import registry.ViewRegistry;
import registry.ViewVolumeTarget;

import java.util.Collections;
import java.util.Iterator;

import app.gallery.GalleryItemFactory;

public final class VolumeObserver extends ContentObserver {

    public final Context context;
    public final AudioManager audioManager;
    public final GalleryItemFactory source;
    public final VolumeTarget target;

    /**
     * Starts at 0f, so a first change that still reads zero volume pushes nothing.
     */
    public float lastVolume;

    public VolumeObserver(Handler handler, Context context, GalleryItemFactory source, ViewVolumeTarget target) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.source = source;
        this.target = target;
    }

    /**
     * For example, 7 of a max of 15 gives about 0.467. A zero max or zero current gives 0, and any
     * value above 1 is clamped to 1.
     */
    public final float getVolumeRatio() {
        AudioManager am = audioManager;
        int current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float ratio = 0f;
        // Calling getClass on source throws NullPointerException if source is null.
        source.getClass();
        boolean hasVolume = max > 0 && current > 0;
        if (hasVolume) {
            ratio = (float) current / (float) max;
            if (ratio > 1f) ratio = 1f;
        }
        return ratio;
    }

    public final void pushVolume() {
        float volume = lastVolume;
        // The cast requires the target to be a ViewVolumeTarget, which the constructor's parameter
        // type ensures.
        ViewVolumeTarget t = (ViewVolumeTarget) target;
        t.volume = volume;

        if (t.registry == null) {
            t.registry = ViewRegistry.INSTANCE;
        }

        // Iterates a read-only view of the registry's records and pushes the same volume to each
        // view.
        Iterator<ViewRecord> it = Collections.unmodifiableCollection(t.registry.records).iterator();
        while (it.hasNext()) {
            ViewRecord rec = it.next();
            NativeViewBridge.invoke(rec.view.getView(), "setDeviceVolume", volume);
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float now = getVolumeRatio();
        boolean volumeChanged = now != lastVolume;
        if (volumeChanged) {
            lastVolume = now;
            pushVolume();
        }
    }
}
