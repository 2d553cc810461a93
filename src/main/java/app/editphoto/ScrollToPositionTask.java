/*
 * A Runnable that smoothly scrolls a RecyclerView to a fixed adapter position; posting it to the
 * view defers the scroll until after pending layout.
 */
package app.editphoto;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionTask implements Runnable {
        public final RecyclerView recyclerView;
        public final int position;

        public ScrollToPositionTask(RecyclerView recyclerView, int position) {
            this.recyclerView = recyclerView;
            this.position = position;
        }

        @Override
        public final void run() {
            RecyclerView rv = this.recyclerView;
            rv.smoothScrollToPosition(this.position);
        }
    }
