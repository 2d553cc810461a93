/*
 * Starts a drag of a selected-photo row as soon as a finger touches the view. It uses the
 * ItemTouchHelper held by the ArrangePhotos screen, which it reaches through the adapter's model
 * field.
 */
package app.adapter;

import android.view.MotionEvent;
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
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ItemTouchHelper helper = ((ArrangePhotos) owner.model).itemTouchHelper;

            // start dragging the touched item
            helper.startDrag(viewHolder);
        }

        // Returning false leaves the event unconsumed, so the view's other touch and click
        // handling still runs.
        return false;
    }
}
