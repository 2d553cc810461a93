/*
 * Shows selected photos in a RecyclerView, loading each PhotoItem path into its thumbnail with one
 * Glide RequestManager tied to the activity. Each row's remove button gets a FadeOutClickListener,
 * which reaches the selection screen by casting this adapter's callback to ImageSelectionActivity.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.selection.PhotoItem;

import pito.slideshow.videomaker.R;

import app.gallery.GalleryItemFactory;

/**
 * Shows the selected photos held in GalleryItemFactory.selectedItems, which is shared state, not a list
 * owned by this adapter.
 */
public final class ImageListAdapter extends RecyclerView.Adapter {

    public final RequestManager requestManager;
    public final Activity activity;
    public final ImageListCallback callback;
    
    /**
     * callback has to be an ImageSelectionActivity, because FadeOutClickListener casts it to one.
     */
    public ImageListAdapter(Activity activity, ImageListCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.requestManager = Glide.with(activity);
    }
    
    @Override
    public final int getItemCount() {
        // The count reads the shared list directly, so the RecyclerView sees changes to it only
        // after a notify call.
        return GalleryItemFactory.selectedItems.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        // Items are cast to PhotoItem, so the shared list must hold PhotoItem objects at these
        // positions.
        String imagePath = ((PhotoItem) GalleryItemFactory.selectedItems.get(position)).path;
        requestManager.load(imagePath).into(viewHolder.image);

        // the remove button fades the item out
        FadeOutClickListener fadeOutClickListener = new FadeOutClickListener(this, position);
        viewHolder.removeButton.setOnClickListener(fadeOutClickListener);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(activity).inflate(R.layout.img_list_item, parent, false));
    }

    /**
     * Holds the views of one img_list_item row, looked up once when the holder is created.
     */
    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final FrameLayout rootFrame;
        public final ImageView image;
        public final FrameLayout removeButton;

        public ImageViewHolder(@NonNull View root) {
            super(root);
            this.root = root;
            rootFrame = root.findViewById(R.id.ll_root);
            image = root.findViewById(R.id.gallery);
            removeButton = root.findViewById(R.id.gallery_ic_remove);
        }
    }

    /**
     * Declares no methods; it only types the object passed as the adapter's callback.
     */
    public interface ImageListCallback {
    }
}
