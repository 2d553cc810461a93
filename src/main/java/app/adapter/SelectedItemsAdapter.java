/*
 * Displays the selected photos as a reorderable strip of thumbnails. It reads from the static
 * GalleryItemFactory.selectedItems list, not from the SelectionStore passed to the constructor.
 * Each bind loads that row's bitmap through Glide and attaches new touch, remove and edit
 * listeners, each given this adapter and the holder. Drag reordering arrives through onItemMove,
 * which edits the shared list before telling RecyclerView about the move, so the list and the rows
 * stay in the same order.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryItemFactory;
import app.selection.PhotoItem;
import app.selection.SelectionManager;
import app.selection.SelectionStore;
import pito.slideshow.videomaker.R;

public final class SelectedItemsAdapter extends RecyclerView.Adapter implements SelectionManager.SelectionCallback {
    public final SelectionStore model;
    public final LayoutInflater inflater;
    public final SelectedItemsListener listener;
    public final com.bumptech.glide.RequestManager requests;

    public final class SelectedItemViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView thumbnail;
        public final FrameLayout editButton;
        public final FrameLayout removeButton;

        public SelectedItemViewHolder(View view) {
            super(view);
            itemView = view;
            editButton = (FrameLayout)view.findViewById(R.id.ivEdit);
            thumbnail = (ImageView)view.findViewById(R.id.ivThumb);
            removeButton = (FrameLayout)view.findViewById(R.id.ivRemove);
        }
    }

    public interface SelectedItemsListener {
    }

    public SelectedItemsAdapter(Context context, SelectionStore selectionStore, SelectedItemsListener listener) {
        this.model = selectionStore;
        this.inflater = LayoutInflater.from(context);
        this.requests = com.bumptech.glide.Glide.with(context);
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SelectedItemViewHolder viewHolder = (SelectedItemViewHolder) holder;
        // Every element must be a PhotoItem, or the cast throws ClassCastException. The array
        // covers the whole list, but only the entry at position is loaded into this row.
        Bitmap[] bitmaps = new Bitmap[GalleryItemFactory.selectedItems.size()];
        for (int i = 0; i < GalleryItemFactory.selectedItems.size(); i++)
            bitmaps[i] = ((PhotoItem) GalleryItemFactory.selectedItems.get(i)).bitmap;
        requests.asBitmap().load(bitmaps[position]).into(viewHolder.thumbnail);
        // With one item or none, the remove button is hidden, so the last remaining photo cannot
        // be removed from its row.
        if (getItemCount() <= 1) {
            viewHolder.removeButton.setVisibility(View.GONE);
        } else {
            viewHolder.removeButton.setVisibility(View.VISIBLE);
        }
        ArrangeTouchListener listener = new ArrangeTouchListener(this,viewHolder);
        viewHolder.thumbnail.setOnTouchListener(listener);
        DeletePhotoClickListener deleteListener = new DeletePhotoClickListener(this,viewHolder);
        viewHolder.removeButton.setOnClickListener(deleteListener);
        EditPhotoClickListener editListener = new EditPhotoClickListener(this,viewHolder);
        viewHolder.editButton.setOnClickListener(editListener);
    }

    @Override
    public void onItemMove(int from, int to) {
        // Removing first shifts later items left, then inserting at to places the moved item
        // there. For [A, B, C], moving 0 to 2 gives [B, C] and then [B, C, A].
        GalleryItemFactory.selectedItems.add(to, GalleryItemFactory.selectedItems.remove(from));
        notifyItemMoved(from, to);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedItemViewHolder(inflater.inflate(R.layout.content_grid_selected_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows instead of failing.
        return GalleryItemFactory.selectedItems ==null ? 0 : GalleryItemFactory.selectedItems.size();
    }
}
