/*
 * Holds a class name and argument bundle for a pager page, with a title that is "Fragment_Empty"
 * for every instance; createEmpty builds a FragmentPagerItem showing EmptyFragment with an empty
 * Bundle.
 */
package app.fragmentpager;

import android.os.Bundle;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import app.editphoto.EmptyFragment;

public final class PagerItem {
    public final String className;
    public final Bundle args;
    public final CharSequence title = "Fragment_Empty";

    public PagerItem(String className, Bundle args) {
        this.className = className;
        this.args = args;
    }

    public static FragmentPagerItem createEmpty() {
        return FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class, new Bundle());
    }
}
