/*
 * Language-selection listener that only keeps a reference to LanguageActivity; because it
 * overrides nothing, the interface can have no abstract methods.
 */
package app.callbacks;

import app.adapter.LanguageListAdapter;
import pito.slideshow.videomaker.activites.LanguageActivity;

// LanguageListAdapter.LanguageSelectionListener
public final class LanguageCallback implements LanguageListAdapter.LanguageSelectionListener {
    public final LanguageActivity activity;

    public LanguageCallback(LanguageActivity activity) {
        this.activity = activity;
    }
}
