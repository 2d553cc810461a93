/*
 * Extends FragmentPagerItems and keeps the Context given to the superclass in a public field so
 * callers can read it.
 */
package app.fragmentpager;

import android.content.Context;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public final class PagerItemList extends FragmentPagerItems {
    public final Context context;

    public PagerItemList(Context context) {
        super(context);
        this.context = context;
    }
}
