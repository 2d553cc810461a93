/*
 * Deletes a photo from the shared GalleryItemFactory.selectedItems list when its row's delete
 * control is tapped. It then refreshes the ArrangePhotos list and shows the empty-state text once
 * nothing is left.
 */
package app.adapter;

import android.view.View;

import app.selection.PhotoItem;

import pito.slideshow.videomaker.activites.ArrangePhotos;

import app.gallery.GalleryItemFactory;

public final class DeletePhotoClickListener implements View.OnClickListener {

    public final SelectedItemsAdapter owner;
    public final SelectedItemsAdapter.SelectedItemViewHolder viewHolder;

    public DeletePhotoClickListener(SelectedItemsAdapter owner, SelectedItemsAdapter.SelectedItemViewHolder viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        int position = viewHolder.getBindingAdapterPosition();
        ArrangePhotos photos = (ArrangePhotos) owner.listener;
        // A negative position means the holder is no longer bound to an item, so the tap is
        // ignored instead of indexing the list with it.
        if (position >= 0) {
            ((PhotoItem) GalleryItemFactory.selectedItems.get(position)).removed = true;
            GalleryItemFactory.selectedItems.remove(position);
            photos.photoAdapter.notifyDataSetChanged();
            if (GalleryItemFactory.selectedItems.size() == 0) {
                photos.noPhotoText.setVisibility(View.VISIBLE);
            }
        }
    }
}
