/*
 * Holds typed references to the main screen's views for a subclass that finds them by slot. The
 * constructor stores each argument in a public final field, in order, and gives ViewDataBinding no
 * component and zero observed fields. In several places the field names differ from the parameter
 * names, so follow the assignments rather than the names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import layout.AdsLabelBinding;
import pito.slideshow.videomaker.helper.ultraviewpager.UltraViewPager;

public abstract class MainBaseBinding extends ViewDataBinding {

    public final LottieAnimationView lottieAnimation;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout bannerFrame;
    public final FrameLayout adFrame;
    public final TextView moreAppsButton;
    public final FrameLayout containerFrame;
    public final AppCompatImageView settingsIcon;
    public final UltraViewPager viewPager;
    public final ConstraintLayout bottomSheet;
    public final FrameLayout ratioFrame;
    public final ConstraintLayout creationLayout;
    /**
     * Null when MainBinding found no view in slot 2.
     */
    public final AdsLabelBinding adsBinding;
    public final TextView titleText;
    public final TextView slideshowLabel;

    public MainBaseBinding(View view,
                           LottieAnimationView animationView, CoordinatorLayout coordinatorLayout,
                           FrameLayout bannerAdFL, FrameLayout bannerAdFL2,
                           TextView moreAppsButton, FrameLayout frame,
                           AppCompatImageView settingsIcon, UltraViewPager innerViewPager,
                           ConstraintLayout myCreationLayout, FrameLayout nativeBanner,
                           ConstraintLayout slideShowCl,
                           AdsLabelBinding adsBinding, TextView titleTextView,
                           TextView txtSlideShow) {
        super(null, view, 0);
        this.lottieAnimation = animationView;
        this.coordinatorLayout = coordinatorLayout;
        // bannerFrame and adFrame take slots 16 and 17 from MainBinding.
        this.bannerFrame = bannerAdFL;
        this.adFrame = bannerAdFL2;
        this.moreAppsButton = moreAppsButton;
        this.containerFrame = frame;
        this.settingsIcon = settingsIcon;
        this.viewPager = innerViewPager;
        // bottomSheet receives the myCreationLayout argument and creationLayout receives
        // slideShowCl; MainBinding passes slots 12 and 9 for these.
        this.bottomSheet = myCreationLayout;
        // ratioFrame receives the nativeBanner argument, which is slot 8 in MainBinding.
        this.ratioFrame = nativeBanner;
        this.creationLayout = slideShowCl;
        this.adsBinding = adsBinding;
        this.titleText = titleTextView;
        this.slideshowLabel = txtSlideShow;
    }

}
