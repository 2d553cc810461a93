/*
 * Settings listener that only keeps a reference to NewSettingActivity and overrides nothing.
 */
package app.callbacks;

import app.adapter.SettingsAdapter;
import pito.slideshow.videomaker.activites.NewSettingActivity;

public final class NewSettingCallback implements SettingsAdapter.SettingsListener {
    public final NewSettingActivity activity;

    public NewSettingCallback(NewSettingActivity activity) {
        this.activity = activity;
    }
}
