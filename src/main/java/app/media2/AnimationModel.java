package app.media2;

import android.net.Uri;

import app.slideshow.transition.TransitionStep;

import java.util.ArrayList;

public final class AnimationModel {

    public Uri uri;
    public final boolean shuffle = true;
    public int index = 0;
    public final ArrayList items = new ArrayList();
    public int count = 0;
    public int repeatMode = 0;
    public int version = 0;
    public float volume = 1.0f;

    // With no items added, falls back to a single step built from index and count.
    public final ArrayList itemsOrDefault() {
        if (items.size() != 0) {
            return items;
        }
        // The fallback list is new on each call; adding to it leaves items empty.
        ArrayList list = new ArrayList();
        list.add(new TransitionStep(index, count));
        return list;
    }
}
