package app.media2;

import android.net.Uri;

import app.slideshow.transition.TransitionStep;

import java.util.ArrayList;

public final class AnimationModel {

    public Uri audioUri;
    public final boolean motionEnabled = true;
    public int transitionId = 0;
    public final ArrayList randomTransitions = new ArrayList();
    public int transitionType = 0;
    public int audioType = 0;
    public int filterId = 0;
    public float timeScale = 1.0f;

    // With no items added, falls back to a single step built from index and count.
    public final ArrayList itemsOrDefault() {
        if (randomTransitions.size() != 0) {
            return randomTransitions;
        }
        // The fallback list is new on each call; adding to it leaves items empty.
        ArrayList list = new ArrayList();
        list.add(new TransitionStep(transitionId, transitionType));
        return list;
    }
}
