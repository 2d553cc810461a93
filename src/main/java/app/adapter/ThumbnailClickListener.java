/*
 * Handles a tap on a filter thumbnail in one of two modes, chosen by which listener FilterAdapter
 * holds. With clickListener set, the tapped filter becomes selected and SlideShowScreen reloads
 * slide bitmaps for it. With only filterListener set, FilterFragment receives the filter's stored
 * or default intensity and its position, and the fragment's own adapter moves its mode to that
 * filter. Both paths ignore a repeat tap on the selected position and redraw the previous and new
 * rows.
 */
package app.adapter;

import android.os.SystemClock;
import android.view.View;

import java.util.List;

import app.editphoto.FilterFragment;
import app.media2.ThumbnailItem;
import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class ThumbnailClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int position;

    public ThumbnailClickListener(FilterAdapter filterAdapter, int position) {
        this.adapter = filterAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        FilterAdapter adapter = this.adapter;
        // getClass throws NullPointerException if the adapter is null, before the debounce check
        // runs.
        adapter.getClass();
        // Clicks within 500 ms of the last accepted one are ignored.
        if (elapsedRealtime - adapter.lastClickTime < 500) {
            return;
        }
        adapter.lastClickTime = elapsedRealtime;
        int i = this.position;
        FilterAdapter.FilterClickListener clickListener = adapter.clickListener;
        List<ThumbnailItem> items = adapter.filters;
        int i2 = 0;
        if (clickListener != null) {
            if (i == adapter.selectedPosition) {
                return;
            }
            int itemId = items.get(i).filterId;
            int previousPosition = adapter.selectedPosition;
            // Stops at the first index whose id equals the tapped item's id, which is i unless an
            // earlier item shares the id. With ids [0, 3, 7] and i = 2, it stops at 2.
            for (; i2 < items.size() && items.get(i2).filterId != itemId; i2++) {
            }
            adapter.selectedPosition = i2;
            if (clickListener != null) {
                ((SlideShowScreen) clickListener).loadSlideBitmaps(itemId, i);
            }
            // The previous row is redrawn only if the selection moved, then the new row is redrawn
            // to show its selected state.
            if (previousPosition != adapter.selectedPosition) {
                adapter.notifyItemChanged(previousPosition);
            }
            adapter.notifyItemChanged(adapter.selectedPosition);
            return;
        }
        FilterAdapter.FilterChangeListener filterListener = adapter.filterListener;
        if (filterListener != null) {
            if (i == adapter.selectedPosition) {
                return;
            }
            // On this path the selection is set to the tapped index directly, without the id
            // search.
            adapter.selectedPosition = i;
            int filterId = items.get(i).filterId;
            FilterFragment filterFragment = (FilterFragment) filterListener;
            FilterFragment.FilterParam param = FilterFragment.FilterParam.INTENSITY;
            String effectId = Integer.toString(filterId);
            // A value saved for this filter id in the activity's valueMap takes precedence over
            // the intensity default.
            String defaultValue = filterFragment.activity.valueMap.containsKey(effectId)
                    ? filterFragment.activity.valueMap.get(effectId) : param.defaultValue;
            String[] strArr = filterFragment.values;
            // values is indexed by FilterParam ordinal, so these two writes fill the intensity and
            // position slots.
            strArr[param.ordinal()] = defaultValue;
            strArr[FilterFragment.FilterParam.POSITION.ordinal()] = String.valueOf(i);
            FilterAdapter adapter2 = filterFragment.adapter;
            int previousMode = adapter2.mode;
            // This reuses i2, which is still 0 on this path, to find the index of the item whose
            // id is filterId.
            while (true) {
                List<ThumbnailItem> items2 = adapter2.filters;
                if (i2 >= items2.size() || items2.get(i2).filterId == filterId) {
                    break;
                }
                i2++;
            }
            // If no item in the fragment's adapter has this id, mode becomes that list's size.
            adapter2.mode = i2;
            FilterAdapter.FilterChangeListener filterListener2 = adapter2.filterListener;
            if (filterListener2 != null) {
                ((FilterFragment) filterListener2).selectOption(filterId, true);
            }
            if (previousMode != adapter2.mode) {
                adapter2.notifyItemChanged(previousMode);
            }
            adapter2.notifyItemChanged(adapter2.mode);
        }
    }
}
