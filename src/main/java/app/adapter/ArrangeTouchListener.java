package app.adapter;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import pito.slideshow.videomaker.activites.ArrangePhotos;

public final class ArrangeTouchListener implements View.OnTouchListener {
    public final SelectedItemsAdapter owner;
    public final SelectedItemsAdapter.SelectedItemViewHolder viewHolder;

    public ArrangeTouchListener(SelectedItemsAdapter owner, SelectedItemsAdapter.SelectedItemViewHolder viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the first touch of a gesture starts a drag; returning false lets the view handle
        // the touch as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ItemTouchHelper helper = ((ArrangePhotos) owner.model).itemTouchHelper;

            // start dragging the touched item
            if (viewHolder.itemView.getParent() == helper.super_) {
                // Any earlier tracker is recycled before a new one is obtained, so only one is
                // held at a time.
                if (helper.while_ != null) helper.while_.recycle();
                helper.while_ = VelocityTracker.obtain();
                helper.else_ = 0.0F;
                helper.case_ = 0.0F;
                // The argument 2 is passed through unchanged as the helper's state for this item.
                helper.final_(viewHolder, 2);
            }
        }

        return false;
    }
}
