/*
 * Copies a filter panel's values into the activity's filterDefaults, then re-renders the original
 * bitmap with every EditTool into the static editedBitmap. On the UI thread, through
 * runOnUiThread, it refreshes the previews, animates the panel out and re-enables touch.
 */
package pito.slideshow.videomaker.activites;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;

import app.editphoto.BaseEditFragment;
import app.editphoto.FilterFragment;

public final class EditPhotoLoader implements Runnable {
    public final EditPhotoActivity activity;
    public final BaseEditFragment result;

    public EditPhotoLoader(EditPhotoActivity activity, BaseEditFragment result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        BaseEditFragment result = this.result;
        // Only a filter panel carries values; the copy loops over filterDefaults' length, so the
        // panel's array must be at least that long.
        if (result instanceof FilterFragment) {
            EditPhotoActivity activity = this.activity;
            String[] values = activity.filterDefaults;
            String[] filterValues = ((FilterFragment) result).values;
            for (int i = 0; i < values.length; i++) {
                values[i] = filterValues[i];
            }
        }
        ArrayList<EditPhotoActivity.EditTool> tools = new ArrayList<>();
        // Passing every tool rebuilds the result from originalBitmap, not from the previous
        // editedBitmap.
        Collections.addAll(tools, EditPhotoActivity.EditTool.values());
        EditPhotoActivity.editedBitmap = activity.applyEffects(activity.originalBitmap, tools);
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                EditPhotoLoader loader = EditPhotoLoader.this;
                EditPhotoActivity activityRef = loader.activity;
                Bitmap refreshBitmap = EditPhotoActivity.editedBitmap;
                activityRef.updatePreviews();
                loader.activity.animateFragment(false, loader.result);
                // Touch comes back only after the new bitmap and previews are in place.
                loader.activity.touchEnabled = true;
            }
        });
    }
}
