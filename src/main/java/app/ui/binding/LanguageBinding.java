/*
 * Binds the language screen layout, which has no variables: a static id-to-slot map drives
 * mapBindings, and the private constructor hands the views it finds to LanguageBaseBinding.
 * dirtyFlags records whether a bind pass is pending. The constructor sets it and calls
 * requestRebind. executeBindings only clears it, since there are no expressions to evaluate, and
 * invalidateAll sets it again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import layout.AdsLabelBinding;
import pito.slideshow.videomaker.R;

public final class LanguageBinding extends LanguageBaseBinding {

    // views
    public static final android.util.SparseIntArray viewIdMap;

    // pending rebind flags
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new android.util.SparseIntArray();
        // Slots 0 and 1 are absent here; mapBindings fills them from the views' binding tags,
        // which the constructor then clears.
        viewIdMap.put(R.id.txtAds, 2);
        viewIdMap.put(R.id.iv_back, 3);
        viewIdMap.put(com.facebook.core.R.id.title, 4);
        viewIdMap.put(R.id.done, 5);
        viewIdMap.put(R.id.rv_language, 6);
        viewIdMap.put(R.id.native_banner_ad_containerBig, 7);
    }

    public LanguageBinding(View view) {
        this(view, bindings(view));
    }

    private LanguageBinding(View view, Object[] objects) {
        // Arguments are matched to slots by index from viewIdMap: the back button field gets slot
        // 5 and the logo field gets slot 3, as mapped above.
        super(view,
                (android.widget.ImageView) objects[5],
                (android.widget.FrameLayout) objects[1],
                (android.widget.ImageView) objects[3],
                (android.widget.FrameLayout) objects[7],
                (androidx.recyclerview.widget.RecyclerView) objects[6],
                (objects[2] != null) ? AdsLabelBinding
                        .bind((View) objects[2]) : null);
        // views; the title is only type-checked
        TextView titleView = (TextView) objects[4];
        bannerContainer.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) objects[0]).setTag(null);
        // Lets the library look this binding up from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private static Object[] bindings(View view) {
        // An array length of 8 covers slot indices 0 through 7.
        Object[] objects = ViewDataBinding.mapBindings(null, view, 8, null, viewIdMap);
        return objects;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
