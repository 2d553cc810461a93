/*
 * Binds the settings screen layout, which has no variables, from an eight-slot array. mapBindings
 * fills slots 1 to 7 using viewIdMap and slot 0 from the root's binding tag. Slots 3, 4, 5 and 7
 * go to SettingsBaseBinding, the root's tag is cleared, and slots 1, 2 and 6 are only cast.
 * dirtyFlags tracks a pending bind pass: the constructor and invalidateAll set it and call
 * requestRebind, and executeBindings clears it because it has no expressions to run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import pito.slideshow.videomaker.R;

public final class SettingsBinding extends SettingsBaseBinding {

    // views
    public static final android.util.SparseIntArray viewIdMap;

    // pending rebind flags
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new android.util.SparseIntArray();
        // Each value is the slot index that mapBindings writes the matching view into.
        viewIdMap.put(R.id.cardView_toolbar, 1);
        viewIdMap.put(R.id.label_settings, 2);
        viewIdMap.put(R.id.img_back, 3);
        viewIdMap.put(R.id.setting_recycle, 4);
        viewIdMap.put(R.id.txt_app_version_new, 5);
        viewIdMap.put(R.id.txtMadeInIndia, 6);
        viewIdMap.put(R.id.txt_privacy_policy_new, 7);
    }

    public SettingsBinding(View view) {
        this(view, bindings(view));
    }

    private SettingsBinding(View view, Object[] objects) {
        super(view, (android.widget.ImageView) objects[3],
                (androidx.recyclerview.widget.RecyclerView) objects[4],
                (android.widget.TextView) objects[5],
                (android.widget.TextView) objects[7]);
        // views
        ((androidx.constraintlayout.widget.ConstraintLayout) objects[0]).setTag(null);
        // remaining views are only type-checked
        CardView toolbarCard = (CardView) objects[1];
        TextView settingsLabel = (TextView) objects[2];
        TextView madeInLabel = (TextView) objects[6];
        // Makes this binding retrievable from the root view through the library.
        view.setTag(R.id.dataBinding, this);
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
        Object[] objects = new Object[8];
        // Length 8 covers slots 0 through 7.
        objects = ViewDataBinding.mapBindings(null, view, 8, null, viewIdMap);
        return objects;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate; clearing the flag makes hasPendingBindings return
            // false.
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
        // Rejects every variable id, since none are declared.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
