package layout;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding of the ad placeholder layout (ads_label) that screens include while a native ad
 * loads.
 */
public final class AdsLabelBinding implements ViewBinding {
    private final View rootView;
    public final ShimmerFrameLayout shimmerLayout;

    private AdsLabelBinding(View rootView, ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is the shimmer (an include's id replaces the root's own id). */
    public static AdsLabelBinding bind(View rootView) {
        // rootView must be the ShimmerFrameLayout itself; any other view fails with
        // ClassCastException.
        return new AdsLabelBinding(rootView, (ShimmerFrameLayout) rootView);
    }
}
