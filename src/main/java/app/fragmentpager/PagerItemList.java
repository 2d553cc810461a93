package app.fragmentpager;

import android.content.Context;

import java.util.ArrayList;

/**
 * An ordinary list of pager items that also carries the Context used to instantiate their
 * fragments.
 */
public final class PagerItemList extends ArrayList<PagerItem> {
    public final Context context;

    public PagerItemList(Context context) {
        this.context = context;
    }
}
