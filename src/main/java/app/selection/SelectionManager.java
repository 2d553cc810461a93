/*
 * Lets the arranged photos be dragged in any of four directions inside the RecyclerView, with
 * swipe directions set to none and long-press dragging off. Each step of a drag is passed to the
 * callback as a from/to pair of adapter positions, and when the drag is released the whole adapter
 * is told its data changed.
 */
package app.selection;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for the arranged photos; the drag is started by the cell's touch listener.
 */
public final class SelectionManager extends ItemTouchHelper.Callback {
    public final SelectionCallback callback;

    public interface SelectionCallback {
        void onItemMove(int from, int to);
    }

    public SelectionManager(SelectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // Returning true tells ItemTouchHelper the move took place; reordering the data is left to
        // the callback.
        callback.onItemMove(from.getBindingAdapterPosition(), to.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // A full refresh once the drag ends, so every cell is rebound with its new position.
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
