package app.fragmentpager;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.e_2;
import androidx.fragment.app.i_2;
import androidx.fragment.app.lpt9_2;
import androidx.lifecycle.com2_2;

import collection.IntSparseArray;

import java.lang.ref.WeakReference;

import util.GalleryItemFactory;

/**
 * Pager adapter that builds each page's fragment from a PagerItem and keeps a weak reference to it
 * per position.
 */
public final class FragmentPagerItemAdapter extends e_2 {
    public final PagerItemList items;
    public final IntSparseArray<WeakReference<Fragment>> refs;

    public FragmentPagerItemAdapter(lpt9_2 fm, PagerItemList items) {
        super(fm);
        this.items = items;
        // Initial capacity is the item count, since each position holds at most one entry.
        this.refs = new IntSparseArray<>(items.size());
    }

    @Override
    public final float case_(int position) {
        return 1.0f;
    }

    @Override
    public final void do_(ViewGroup container, int position, Object object) {
        // Drop the cached fragment reference for this position
        IntSparseArray<WeakReference<Fragment>> refs = this.refs;
        // A negative index means no entry is cached for this position, so nothing is marked.
        int index = GalleryItemFactory.binarySearch(refs.size, position, refs.keys);
        if (index >= 0) {
            Object[] values = refs.values;
            Object deleted = IntSparseArray.DELETED;
            if (values[index] != deleted) {
                // Marks the slot DELETED instead of removing it, and sets the garbage flag so the
                // array can compact later.
                values[index] = deleted;
                refs.garbage = true;
            }
        }
        super.do_(container, position, object);
    }

    @Override
    public final Object else_(ViewGroup container, int position) {
        // The transaction is created lazily and reused for every page until it is committed.
        if (this.try_ == null) {
            this.try_ = new androidx.fragment.app.aux_2(this.for_);
        }
        lpt9_2 manager = this.for_;
        long itemId = position;
        // The tag combines the container id and the position, so the same page finds its existing
        // fragment again after the activity is recreated.
        String name = "android:switcher:" + container.getId() + ":" + itemId;
        Fragment fragment = manager.package_(name);
        if (fragment != null) {
            i_2 transaction = this.try_;
            // An existing fragment is reattached rather than instantiated again, which keeps its
            // state.
            transaction.if_(new i_2.aux_2(fragment, 7));
        } else {
            PagerItem item = this.items.get(position);
            Context context = this.items.context;
            Bundle bundle = item.args;
            // This writes into the item's own Bundle, so the shared args also end up holding the
            // position.
            bundle.putInt("FragmentPagerItem:Position", position);
            fragment = Fragment.instantiate(context, item.className, bundle);
            this.try_.for_(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + itemId, 1);
        }
        // Every page except the current primary one is kept hidden from the menu and from user
        // visibility.
        if (fragment != this.case_) {
            fragment.setMenuVisibility(false);
            // In mode 1, pages that are not the primary one are capped at STARTED instead of
            // receiving the visibility hint.
            if (this.new_ == 1) {
                this.try_.break_(fragment, com2_2.nul.STARTED);
            } else {
                fragment.setUserVisibleHint(false);
            }
        }
        // A weak reference lets the fragment be collected once it is destroyed; an entry for the
        // same position is overwritten.
        WeakReference<Fragment> weakReference = new WeakReference<>(fragment);
        IntSparseArray<WeakReference<Fragment>> refs = this.refs;
        refs.put(position, weakReference);
        return fragment;
    }

    @Override
    public final int for_() {
        return this.items.size();
    }

    @Override
    public final CharSequence try_(int position) {
        return ((PagerItem) this.items.get(position)).title;
    }
}
