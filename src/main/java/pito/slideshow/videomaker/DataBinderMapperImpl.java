/*
 * Maps four layout resource ids to small type codes and creates the matching binding class for a
 * view whose root tag names that layout. getDataBinder looks up the code, requires a tag and
 * checks it against the one string expected for that layout. It throws when a known layout's view
 * has no tag or a wrong one, and returns null for layouts it does not know.
 */
package pito.slideshow.videomaker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.LanguageBinding;
import app.ui.binding.LanguageItemBinding;
import app.ui.binding.MainBinding;
import app.ui.binding.SettingsBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray ids;

    static {
        // Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so any result
        // of 0 or less means the layout is not handled here.
        SparseIntArray sparseIntArray = new SparseIntArray(4);
        ids = sparseIntArray;
        sparseIntArray.put(R.layout.activity_language, 1);
        sparseIntArray.put(R.layout.activity_new_dashboard, 2);
        sparseIntArray.put(R.layout.activity_new_setting, 3);
        sparseIntArray.put(R.layout.language_list, 4);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // No other mapper: the layouts use no binding adapters (databinding-adapters is not a dependency).
        ArrayList arrayList = new ArrayList(1);
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for an empty array, an unmapped layout or a tagged first view, and throws
        // only when a mapped layout's first view has no tag. No multi-view binding is ever built.
        if (views.length == 0 || ids.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int type = ids.get(layoutId);
        if (type <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Example: activity_language gives code 1, and its root must carry the tag
        // "layout/activity_language_0"; any other tag throws instead of returning null.
        if (type == 1) {
            if ("layout/activity_language_0".equals(tag)) {
                return new LanguageBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        if (type == 2) {
            if ("layout/activity_new_dashboard_0".equals(tag)) {
                return new MainBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_new_dashboard is invalid. Received: " + tag);
        }
        if (type == 3) {
            if ("layout/activity_new_setting_0".equals(tag)) {
                return new SettingsBinding(view);
            }
            throw new IllegalArgumentException("The tag for activity_new_setting is invalid. Received: " + tag);
        }
        if (type == 4) {
            if ("layout/language_list_0".equals(tag)) {
                return new LanguageItemBinding(view);
            }
            throw new IllegalArgumentException("The tag for language_list is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Gives 0 for every tag, so a lookup from tag to layout through this mapper finds nothing.
        return 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Gives null for every id.
        return null;
    }
}
