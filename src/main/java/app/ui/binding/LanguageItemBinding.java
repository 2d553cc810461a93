/*
 * Binds one language row layout whose root is a ConstraintLayout and which has no variables.
 * bindings fills a three-slot array from viewIdMap, and slot 0 becomes rootLayout; the icon and
 * name are looked up but not kept. dirtyFlags is set in the constructor along with a rebind
 * request, and executeBindings clears it without evaluating anything.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pito.slideshow.videomaker.R;

public final class LanguageItemBinding extends ConstraintBaseBinding {

    // views
    public static final android.util.SparseIntArray viewIdMap;

    // pending rebind flags
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new android.util.SparseIntArray();
        // Slot 0 is not listed; mapBindings places the root there from its binding tag.
        viewIdMap.put(R.id.iv_lang, 1);
        viewIdMap.put(R.id.lang_name, 2);
    }

    public LanguageItemBinding(View view) {
        this(view, bindings(view));
    }

    private LanguageItemBinding(View view, Object[] objects) {
        super(view, (androidx.constraintlayout.widget.ConstraintLayout) objects[0]);
        // views, only type-checked
        ImageView languageIcon = (ImageView) objects[1];
        TextView languageName = (TextView) objects[2];
        // Clears the root's binding tag once mapping has read it.
        rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction or invalidateAll until executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private static Object[] bindings(View view) {
        Object[] objects = ViewDataBinding.mapBindings(null, view, 3, null, viewIdMap);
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
        // Returns false for every id, as the layout declares no variables.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
