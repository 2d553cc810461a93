/*
 * Animation listener that removes a selected photo when its removal animation ends. It flags the
 * PhotoItem as removed, takes it out of the shared selection list, and refreshes the count and the
 * adapter.
 */
package app.callbacks;

import android.os.Handler;
import android.view.animation.Animation;

import app.gallery.GalleryItemFactory;
import app.selection.PhotoItem;
import pito.slideshow.videomaker.activites.ImageSelectionActivity;

public final class RemoveImageAnimListener implements Animation.AnimationListener {
    public final ImageSelectionActivity activity;
    /**
     * Position in GalleryItemFactory.selectedItems, captured when the animation was started.
     */
    public final int index;

    public RemoveImageAnimListener(ImageSelectionActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (GalleryItemFactory.selectedItems.size() > 0) {
            int index = this.index;
            // The list may have shrunk during the animation; with index 3 and size 3, nothing is
            // removed.
            if (index >= 0 && index < GalleryItemFactory.selectedItems.size()) {
                ((PhotoItem) GalleryItemFactory.selectedItems.get(index)).removed = true;
                GalleryItemFactory.selectedItems.remove(index);
                Handler handler = ImageSelectionActivity.handler;
                // The count is updated before the adapter redraws from the shortened list.
                activity.updateSelectedCount();
                activity.selectedAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
