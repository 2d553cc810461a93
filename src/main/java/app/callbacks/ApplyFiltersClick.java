package app.callbacks;

import android.view.View;

import java.util.ArrayList;

import pito.slideshow.videomaker.activites.EditPhotoActivity;

/**
 * Resets the filter mode and rebuilds the filter name and value lists from the suffixes, then
 * leaves.
 */
public final class ApplyFiltersClick implements View.OnClickListener {

    public final EditPhotoActivity activity;
    public ApplyFiltersClick(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.filterSettings.mode = EditPhotoActivity.defaultMode;
        ArrayList filterNames = activity.filterNames;

        // If clearing fails, the screen is closed without rebuilding the lists.
        try {
            filterNames.clear();
        } catch (Exception e) {
            activity.onBackPressed();
            return;
        }

        ArrayList filterValues = activity.filterValues;

        try {
            filterValues.clear();
            for (String suffix : activity.filterSuffixes) {
                // Each name is "Filter" plus the suffix; for example, suffix "1" gives "Filter1".
                filterNames.add("Filter" + suffix);
                filterValues.add(suffix);
            }
        } catch (Exception ignored) {
        }

        activity.onBackPressed();
    }
}
