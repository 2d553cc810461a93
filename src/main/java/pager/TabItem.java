package pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base class providing the adapter to populate pages inside of a {@link ViewPager}.
 *
 * <p>When you implement a TabItem, you must override the following methods
 * at minimum:</p>
 * <ul>
 * <li>{@link #instantiateItem(ViewGroup, int)}</li>
 * <li>{@link #destroyItem(ViewGroup, int, Object)}</li>
 * <li>{@link #getCount()}</li>
 * <li>{@link #isViewFromObject(View, Object)}</li>
 * </ul>
 */
public abstract class TabItem {
    /**
     * Observers registered here are notified on every data set change, always after the single
     * pager observer.
     */
    public final DataSetObservable observable = new DataSetObservable();
    /**
     * Holds the single pager observer. setObserver writes it and notifyDataSetChanged reads it,
     * both under the instance lock. It may be null.
     */
    public DataSetObserver observer;

    /**
     * Return the number of views available.
     */
    public abstract int getCount();

    /**
     * Create the page for the given position.
     *
     * @param container The containing View in which the page will be shown.
     * @param position The page position to be instantiated.
     * @return Returns an Object representing the new page.
     */
    public abstract Object instantiateItem(@NonNull ViewGroup container, int position);

    /**
     * Remove a page for the given position.
     *
     * @param container The containing View from which the page will be removed.
     * @param position The page position to be removed.
     * @param object The same object that was returned by
     * {@link #instantiateItem(ViewGroup, int)}.
     */
    public abstract void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object);

    /**
     * Does nothing by default. It takes the same arguments as destroyItem, and subclasses may
     * override it.
     */
    public void removeItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    /**
     * Called when an update of the shown pages starts. Does nothing by default.
     *
     * @param container The containing View which will display this adapter's
     * page views.
     */
    public void startUpdate(@NonNull ViewGroup container) {
    }


    /**
     * Called when an update of the shown pages finishes. Does nothing by default.
     *
     * @param container The containing View which will display this adapter's
     * page views.
     */
    public void finishUpdate(@NonNull ViewGroup container) {
    }

    /**
     * Determines whether a page View is associated with a specific key object as
     * returned by {@link #instantiateItem(ViewGroup, int)}.
     *
     * @param view Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    public abstract boolean isViewFromObject(@NonNull View view, @NonNull Object object);

    /**
     * Returns the pager position of the given item. The default implementation
     * returns -1.
     */
    public int getItemPosition(@NonNull Object object) {
        return -1;
    }

    /**
     * Notify that the data set has changed. Informs the observer set by
     * {@link #setObserver} and then all observers of {@link #observable}.
     */
    public void notifyDataSetChanged() {
        // Holding the lock keeps this read in step with setObserver, which swaps the field under
        // the same lock. The onChanged callback also runs while the lock is held.
        synchronized (this) {
            if (observer != null) {
                observer.onChanged();
            }
        }
        // Called outside the lock because DataSetObservable guards its own observer list.
        observable.notifyChanged();
    }

    /**
     * Returns a title for the specified page. The default implementation returns
     * null.
     *
     * @param position The position of the title requested
     * @return A title for the requested page
     */
    @Nullable
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Returns the proportional width of a given page.
     *
     * The default implementation returns 1.f, indicating that each page should be given
     * an equal share of the width.
     *
     * @param position Position of the page to measure
     * @return Proportional width for the given page position
     */
    public float getPageWidth(int position) {
        // Widths are relative to 1.f. For example, 0.5f asks for half of a full page's share.
        return 1.f;
    }

    /**
     * Save any instance state associated with this adapter and its pages.
     * The default implementation returns null.
     *
     * @return Saved state for this adapter
     */
    @Nullable
    public Parcelable saveState() {
        return null;
    }

    /**
     * Restore any instance state associated with this adapter and its pages
     * that was previously saved by {@link #saveState()}. Does nothing by default.
     *
     * @param state State previously saved by a call to {@link #saveState()}
     * @param loader A ClassLoader that should be used to instantiate any restored objects
     */
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    }

    /**
     * Only one pager observer is held. Each call replaces the previous one, and passing null
     * clears it.
     */
    public final void setObserver(DataSetObserver observer) {
        synchronized (this) {
            this.observer = observer;
        }
    }
}
