/*
 * Shows a grid of photo files from a list of maps, each holding a file path under the "path" key,
 * and loads 150 by 150 thumbnails with Glide. Tapping a cell adds that photo to the static
 * GalleryItemFactory.selectedItems list and then refreshes the host ImageSelectionActivity's
 * counter and selected strip. A tap is refused when the thumbnail never loaded, when 30 photos are
 * already selected, or when reading the file throws. Recycled cells have their Glide request
 * cleared so they show nothing stale.
 */
package app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import f5.ImageLoadListener;
import app.selection.PhotoItem;
import i5.DialogUtils;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.ImageLoadTask;
import pito.slideshow.videomaker.activites.ImageSelectionActivity;
import app.gallery.GalleryItemFactory;

public final class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<HashMap<String, String>> selectedPaths;
    public final SelectionCallback selectionCallback;

    public interface SelectionCallback {
    }

    /**
     * The context is always the ImageSelectionActivity passed here, which is why onClick can cast
     * it back to reach the executor, counter and selected strip.
     */
    public ImageGridAdapter(ImageSelectionActivity imageSelectionActivity, ArrayList arrayList, SelectionCallback pickCallback) {
        this.context = imageSelectionActivity;
        this.selectedPaths = arrayList;
        this.selectionCallback = pickCallback;
    }

    @Override
    public final int getItemCount() {
        return this.selectedPaths.size();
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageHolder imageHolder = (ImageHolder) viewHolder;
        String path = this.selectedPaths.get(i).get("path");
        ImageView imageView = imageHolder.imageView;
        try {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.override(150, 150);
            requestOptions.dontAnimate();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(imageView).load(new File(path)).centerCrop()).apply(requestOptions).listener(new ImageLoadListener(imageView)).into(imageView);
        } catch (Exception unused) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_grid_image, viewGroup, false));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ImageHolder imageHolder = (ImageHolder) viewHolder;
        super.onViewRecycled(imageHolder);
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(imageHolder.imageView);
        requestManager.getClass();
        requestManager.clear(imageHolder.imageView);
        imageHolder.imageView.setImageDrawable(null);
        imageHolder.imageView.setBackgroundColor(0);
    }

    public final class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static final int DEFAULT_STATE = 0;
        public final ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.imageView);
            LinearLayout selectedLayout = (LinearLayout) view.findViewById(R.id.selectedLayout);
            this.imageView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int limitReached;
            // A null drawable means Glide never delivered an image for this cell.
            if (((ImageView) view.findViewById(R.id.imageView)).getDrawable() == null) {
                Context context = ImageGridAdapter.this.context;
                Toast.makeText(context, context.getResources().getString(R.string.Image_corrupted), Toast.LENGTH_SHORT).show();
                return;
            }
            if (ImageGridAdapter.this.selectedPaths.size() > 0) {
                view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(90L).withEndAction(new androidx.activity.CellTapRunnable(view, 18)).start();
                // The position is read at tap time rather than captured at bind time, so it
                // matches the cell's current item.
                String path = (String) ((HashMap) ImageGridAdapter.this.selectedPaths.get(getBindingAdapterPosition())).get("path");
                int bindingAdapterPosition = getBindingAdapterPosition();
                ImageSelectionActivity imageSelectionActivity = (ImageSelectionActivity) ImageGridAdapter.this.context;
                Handler handler = ImageSelectionActivity.mainHandler;
                imageSelectionActivity.getClass();
                // Selection is capped at 30 photos.
                if (GalleryItemFactory.selectedItems.size() >= 30) {
                    // The check runs before adding, so a list of 29 accepts the photo and reaches
                    // 30, while a list of 30 gets this dialog.
                    DialogUtils.showMessage(imageSelectionActivity, "Maximum Photos", imageSelectionActivity.getResources().getString(R.string.You_can_add_maximum) + "30" + imageSelectionActivity.getResources().getString(R.string.photos));
                    limitReached = 1;
                } else {
                    limitReached = 0;
                }
                if (limitReached != 0) {
                    return;
                }
                try {
                    // Decoding only the bounds checks that the file is a readable image
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, only the header is read and no pixel memory is
                    // allocated, so this check costs little even for large files.
                    BitmapFactory.decodeFile(path, options);
                } catch (Exception unused) {
                    Toast.makeText(imageSelectionActivity, "This file is unusable, please try with another one 1", Toast.LENGTH_SHORT).show();
                    return;
                }
                PhotoItem photoItem = new PhotoItem(imageSelectionActivity);
                photoItem.path = path;
                // The photo's load runs on the activity's executor, while the item joins the
                // selected list right away on the main thread.
                imageSelectionActivity.executor.execute(photoItem.loadRunnable);
                GalleryItemFactory.selectedItems.add(photoItem);
                ImageSelectionActivity imageSelectionActivity2 = imageSelectionActivity;
                imageSelectionActivity2.updateSelectedCount();
                imageSelectionActivity2.selectedAdapter.notifyDataSetChanged();
                // After adding to a list of 4 the size is 5, so the strip scrolls to index 4, the
                // new photo.
                int size = GalleryItemFactory.selectedItems.size();
                RecyclerView recyclerView = imageSelectionActivity2.selectedRecyclerView;
                // The selected strip is scrolled to the newly added photo.
                recyclerView.smoothScrollToPosition(size - 1);
            }
        }
    }
}
