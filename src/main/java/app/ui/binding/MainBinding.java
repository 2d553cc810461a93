/*
 * Binds the main screen layout, which has no variables, by mapping eighteen slots from view ids
 * and tags. It passes thirteen of these views directly to MainBaseBinding, plus a nested
 * AdsLabelBinding built from slot 2. The static viewIdMap assigns slots 2 to 17. Slots 0 and 1
 * come from the binding tags of the root and a FrameLayout, and the constructor clears those tags.
 * dirtyFlags marks a pending bind pass: the constructor and invalidateAll set it and call
 * requestRebind, and executeBindings clears it without evaluating anything.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import layout.AdsLabelBinding;
import pito.slideshow.videomaker.R;

public final class MainBinding extends MainBaseBinding {

    // views
    public static final android.util.SparseIntArray viewIdMap;

    // pending rebind flags
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.txtAds, 2);
        viewIdMap.put(R.id.app_name, 3);
        // adsAnimationView is slot 4 and is passed as the Lottie view; btnAds at slot 5 becomes
        // moreAppsButton.
        viewIdMap.put(R.id.adsAnimationView, 4);
        viewIdMap.put(R.id.btnAds, 5);
        viewIdMap.put(R.id.imgSetting, 6);
        viewIdMap.put(R.id.header_logo, 7);
        viewIdMap.put(R.id.native_banner_ad_containerBig, 8);
        viewIdMap.put(R.id.slideShowImage, 9);
        viewIdMap.put(R.id.imgSlideShow, 10);
        viewIdMap.put(R.id.txtSlideShow, 11);
        viewIdMap.put(R.id.mycreation, 12);
        viewIdMap.put(R.id.imgMyCreation, 13);
        viewIdMap.put(R.id.txtMyCreation, 14);
        viewIdMap.put(R.id.more_app_view_pager, 15);
        viewIdMap.put(R.id.bottom_sheet, 16);
        viewIdMap.put(R.id.bottom_sheet_ratio, 17);
    }

    public MainBinding(View view) {
        this(view, bindings(view));
    }

    private MainBinding(View view, Object[] objects) {
        // The argument order must match MainBaseBinding's parameters; if a slot holds a view of
        // another type, the cast throws ClassCastException.
        super(view,
                (com.airbnb.lottie.LottieAnimationView) objects[4],
                (CoordinatorLayout) objects[0],
                (android.widget.FrameLayout) objects[16],
                (android.widget.FrameLayout) objects[17],
                (android.widget.TextView) objects[5],
                (android.widget.FrameLayout) objects[1],
                (androidx.appcompat.widget.AppCompatImageView) objects[6],
                (pito.slideshow.videomaker.helper.ultraviewpager.UltraViewPager) objects[15],
                (androidx.constraintlayout.widget.ConstraintLayout) objects[12],
                (android.widget.FrameLayout) objects[8],
                (androidx.constraintlayout.widget.ConstraintLayout) objects[9],
                (objects[2] != null) ? AdsLabelBinding
                        .bind((View) objects[2]) : null,
                (android.widget.TextView) objects[14],
                (android.widget.TextView) objects[11]);
        // views; these are only type-checked
        TextView appNameView = (TextView) objects[3];
        AppCompatImageView headerLogo = (AppCompatImageView) objects[7];
        ImageView myCreationImage = (ImageView) objects[13];
        ImageView slideShowImage = (ImageView) objects[10];
        // Clears the binding tags read from slots 0 and 1 during mapping.
        coordinatorLayout.setTag(null);
        containerFrame.setTag(null);
        // Registers this binding on the root so the library can return it for this view.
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
        Object[] objects = new Object[18];
        // Length 18 is the highest slot, 17, plus one; mapBindings returns its own filled array.
        objects = ViewDataBinding.mapBindings(null, view, 18, null, viewIdMap);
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
        // Schedules a bind pass, whose executeBindings call clears dirtyFlags again.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
