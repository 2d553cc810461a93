package utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that asks for the next page of particles when the list end comes into view.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager layoutManager;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Requests the next page once the end of the list is reached; the subclass keeps the page
        // count and its loading flag, so it ignores calls while a page is loading.
        int lastVisibleItem = firstVisibleItemPosition + visibleItemCount;
        if (lastVisibleItem >= totalItemCount && firstVisibleItemPosition >= 0) {
            onLoadMore(0, totalItemCount, recyclerView);
        }
    }

    public abstract void onLoadMore(int nextPage, int totalItemsCount, RecyclerView view);
}
