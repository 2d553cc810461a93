/*
 * Item offsets that space a three-column grid evenly, with edge gaps as wide as the inner ones.
 * Each column's left and right insets are shares of the spacing, chosen so that neighbouring
 * insets add up to the full gap.
 */
package utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;

    public GridSpacingItemDecoration(int spacing) {
        this.spanCount = 3;
        this.spacing = spacing;
        this.includeEdge = true;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        int absoluteAdapterPosition = -1;
        if (viewHolder != null) {
            absoluteAdapterPosition = viewHolder.getAbsoluteAdapterPosition();
        }
        int spacing = this.spacing;
        int spanCount = this.spanCount;
        // Example with spacing 12: column 0 gets left 12 and right 4; column 1 gets left 8 and
        // right 8; column 2 gets left 4 and right 12. Every inner gap is then 4+8=12 and both
        // edges are 12. Only the first row also gets top spacing.
        int column = absoluteAdapterPosition % spanCount;
        if (this.includeEdge) {
            rect.left = spacing - ((column * spacing) / spanCount);
            rect.right = ((column + 1) * spacing) / spanCount;
            if (absoluteAdapterPosition < spanCount) {
                rect.top = spacing;
            }
            rect.bottom = spacing;
            return;
        }
        rect.left = (column * spacing) / spanCount;
        rect.right = spacing - (((column + 1) * spacing) / spanCount);
        if (absoluteAdapterPosition >= spanCount) {
            rect.top = spacing;
        }
    }
}
