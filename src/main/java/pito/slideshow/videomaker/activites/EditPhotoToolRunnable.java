/*
 * Handles a tool tap in the photo editor, keyed by the clicked view id. Crop launches the crop
 * activity with the image path. Filter builds a FilterFragment seeded from filterDefaults, with a
 * source rendered by only the first EditTool and the current editedBitmap as its result. Every
 * path ends by re-enabling touch on the UI thread and animating in the panel when one was built.
 */
package pito.slideshow.videomaker.activites;

import android.content.Intent;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;

import pito.slideshow.videomaker.R;

import app.editphoto.BaseEditFragment;
import app.editphoto.FilterFragment;

public final class EditPhotoToolRunnable implements Runnable {
    public final EditPhotoActivity activity;
    public final int toolId;

    public EditPhotoToolRunnable(EditPhotoActivity editPhotoActivity, int toolId) {
        this.activity = editPhotoActivity;
        this.toolId = toolId;
    }

    @Override
    public final void run() {
        // Stays null for crop and for any other id, so no panel is animated in for them.
        FilterFragment fragment = null;
        if (toolId == R.id.lin_crop) {
                Intent intent = new Intent(activity, CropImageSlideShowActivity.class);
                intent.putExtra("imagePath", activity.imagePath);
                // The launch and its transition go through runOnUiThread, so they run on the UI
                // thread whatever thread run() is on.
                activity.runOnUiThread(() -> {
                    activity.cropLauncher.launch(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                });
        } else if (toolId == R.id.lin_filter) {
                EditPhotoActivity.EditTool tool = EditPhotoActivity.EditTool.FILTER;
                FilterFragment filterFragment = new FilterFragment();
                String[] values = activity.filterDefaults;
                for (int i = 0; i < filterFragment.values.length; i++) {
                    filterFragment.values[i] = values[i];
                }
                // subList(0, 1) keeps only the first EditTool in declaration order, so the
                // filter's source has that one step applied and none of the later ones.
                Bitmap sourceForFilter =
                        activity.applyEffects(activity.originalBitmap, new ArrayList<EditPhotoActivity.EditTool>(Arrays.asList(EditPhotoActivity.EditTool.values()).subList(0, 1)));
                filterFragment.resultBitmap = EditPhotoActivity.editedBitmap;
                filterFragment.sourceBitmap = sourceForFilter;
                // previewBitmap is rendered only when the new fragment's showOverlay flag is
                // already set.
                if (filterFragment.showOverlay) {
                    filterFragment.previewBitmap = activity.applyFromTool(sourceForFilter, tool);
                }
                fragment = filterFragment;
        }
        final FilterFragment result = fragment;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                EditPhotoActivity activity = EditPhotoToolRunnable.this.activity;
                activity.touchEnabled = true;
                BaseEditFragment result2 = result;
                if (result2 != null) {
                    activity.animateFragment(true, result2);
                }
            }
        });
    }
}
