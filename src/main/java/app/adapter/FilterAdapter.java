/*
 * Shows one card per filter, each with a thumbnail made by running that filter over a shared
 * placeholder icon, and marks the selected card with a border. Thumbnails are rendered off the
 * main thread by a ThumbnailLoadTask. The task starts when a card is attached to the window and is
 * cancelled when the card is detached. loadTasks holds one slot per adapter position, which links
 * those two callbacks. Label colours follow theme: 0 for the constructor that takes a
 * RecyclerView, 1 for the one that takes a click listener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import filters.FilterEngine;
import pito.slideshow.videomaker.R;
import app.media2.ThumbnailItem;

public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    public FilterChangeListener filterListener;
    /**
     * Index-aligned with filters: the slot at a position holds the task currently rendering that
     * card, or null. For example, 12 filters give 12 null slots, and attaching the card at
     * position 3 fills slot 3.
     */
    public ArrayList loadTasks;
    public int mode = 0;
    /**
     * Decoded once in initialize and used both as the image shown while a task runs and as the
     * source bitmap every filter is applied to.
     */
    public Bitmap placeholder;
    public final Context context;
    public final List<ThumbnailItem> filters;
    public FilterClickListener clickListener;
    public int selectedPosition = 0;
    public int theme = 0;
    public long lastClickTime;

    /**
     * The adapter takes its context from the RecyclerView. Theme stays 0 and clickListener stays
     * null here.
     */
    public FilterAdapter(RecyclerView recyclerView, ArrayList arrayList) {
        this.context = recyclerView.getContext();
        this.filters = arrayList;
        // With no item animator, rebinding a card when the selection moves does not run a change
        // animation on it.
        recyclerView.setItemAnimator(null);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        initialize();
    }

    /**
     * Must run after filters is set, because the slot list is sized from it. Positions added to
     * filters later have no slot, so the attach and detach callbacks skip them.
     */
    public final void initialize() {
        this.placeholder = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.filter_common_icon);
        // One slot per position for the running thumbnail task
        this.loadTasks = new ArrayList();
        for (int i = 0; i < this.filters.size(); i++) {
            this.loadTasks.add(null);
        }
    }

    @Override
    public final int getItemCount() {
        return this.filters.size();
    }

    @Override
    public final void onBindViewHolder(FilterHolder filterHolder, final int i) {
        FilterHolder filterHolder2 = filterHolder;
        ThumbnailItem thumbnailItem = this.filters.get(i);
        if (i == this.selectedPosition) {
            filterHolder2.border.setVisibility(View.VISIBLE);
        } else {
            filterHolder2.border.setVisibility(View.INVISIBLE);
        }
        filterHolder2.label.setTextColor(this.theme == 0 ? this.context.getResources().getColor(R.color.white) : this.context.getResources().getColor(R.color.gnt_black));
        filterHolder2.label.setBackgroundColor(this.theme == 0 ? this.context.getResources().getColor(R.color.Footer_Selected_Color) : this.context.getResources().getColor(R.color.Yollow_Dont));
        filterHolder2.label.setText(thumbnailItem.name);
        filterHolder2.card.setOnClickListener(new ThumbnailClickListener(this, i));
    }

    @Override
    public final FilterHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_list_item, viewGroup, false);
        return new FilterHolder(inflate);
    }

    @Override
    public final void onViewAttachedToWindow(FilterHolder filterHolder) {
        FilterHolder filterHolder2 = filterHolder;
        super.onViewAttachedToWindow(filterHolder2);
        int adapterPosition = filterHolder2.getAdapterPosition();
        if (adapterPosition >= 0) {
            ArrayList arrayList = this.loadTasks;
            if (arrayList == null || arrayList.size() <= adapterPosition) {
                return;
            }
            // The constructor puts the placeholder on the card at once, so a reused card never
            // shows the previous filter's thumbnail while the new one renders.
            ThumbnailLoadTask thumbnailLoadTask = new ThumbnailLoadTask(filterHolder2.image, this.filters.get(adapterPosition).filterId);
            thumbnailLoadTask.execute(new Void[0]);
            this.loadTasks.set(adapterPosition, thumbnailLoadTask);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(FilterHolder filterHolder) {
        FilterHolder filterHolder2 = filterHolder;
        super.onViewDetachedFromWindow(filterHolder2);
        int adapterPosition = filterHolder2.getAdapterPosition();
        if (adapterPosition >= 0) {
            ArrayList arrayList = this.loadTasks;
            if (arrayList == null || arrayList.size() <= adapterPosition || this.loadTasks.get(adapterPosition) == null) {
                return;
            }
            ThumbnailLoadTask thumbnailLoadTask = (ThumbnailLoadTask) this.loadTasks.get(adapterPosition);
            thumbnailLoadTask.imageView = null;
            // cancel(false) does not interrupt a render already in progress. The null check in
            // onPostExecute is what drops its result.
            thumbnailLoadTask.cancel(false);
            this.loadTasks.set(adapterPosition, null);
        }
    }

    /**
     * Used with a click listener and a starting selection. It ends with theme 1, which picks the
     * dark label text on the alternate background.
     */
    public FilterAdapter(ArrayList arrayList, FilterClickListener filterClickListener, Context context, int i) {
        this.theme = 0;
        this.filters = arrayList;
        this.clickListener = filterClickListener;
        this.context = context;
        this.theme = 1;
        this.selectedPosition = i;
        initialize();
    }

    @SuppressLint("StaticFieldLeak")
    public final class ThumbnailLoadTask extends AsyncTask {
        public final int filterId;
        public ImageView imageView;

        public ThumbnailLoadTask(ImageView imageView, int i) {
            this.imageView = imageView;
            this.filterId = i;
            imageView.setImageBitmap(FilterAdapter.this.placeholder);
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            if (!isCancelled()) {
                FilterAdapter filterAdapter = FilterAdapter.this;
                if (filterAdapter.placeholder != null) {
                    FilterEngine filterEngine = new FilterEngine(filterAdapter.context);
                    Bitmap placeholder = filterAdapter.placeholder;
                    Bitmap bitmap = filterEngine.applyFilter(this.filterId, placeholder);
                    // Each task owns its engine, so it releases the engine's RenderScript context
                    // right after the single filter pass.
                    filterEngine.blurProcessor.renderScript.destroy();
                    return bitmap;
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            if (isCancelled() || bitmap == null || this.imageView == null) {
                return;
            }
            this.imageView.setImageBitmap(bitmap);
        }
    }

    public static final class FilterHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final FrameLayout border;
        public final ImageView image;
        public final TextView label;

        public FilterHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.main_image);
            this.label = view.findViewById(R.id.name_text);
            this.card = view.findViewById(R.id.sub_item);
            this.border = view.findViewById(R.id.selected_border);
        }
    }

    public interface FilterChangeListener {
    }

    /**
     * blendValue and items are passed through alongside the clicked position.
     */
    public interface FilterClickListener {
        void onFilterClick(FilterAdapter adapter, android.view.View view, int position, float blendValue, java.util.List<app.media2.ThumbnailItem> items);
    }
}
