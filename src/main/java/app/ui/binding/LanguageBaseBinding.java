/*
 * Holds typed references to the language screen's views for a subclass that finds them. The
 * constructor only stores what it is given, and gives ViewDataBinding no component and zero
 * observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import layout.AdsLabelBinding;

public abstract class LanguageBaseBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final FrameLayout bannerContainer;
    public final ImageView logoImage;
    public final FrameLayout nativeAdContainer;
    public final RecyclerView languageList;
    /**
     * May be null: LanguageBinding passes null when no view was found for slot 2.
     */
    public final AdsLabelBinding adContainerBinding;

    public LanguageBaseBinding(View view,
                               ImageView imgBack, FrameLayout bannerAdContainer,
                               ImageView imgLogo, FrameLayout bannerAdContainerLanguage,
                               RecyclerView languageList,
                               AdsLabelBinding adContainer) {
        // No DataBindingComponent and no observable local fields, so onFieldChange has nothing to
        // react to.
        super(null, view, 0);
        this.backButton = imgBack;
        this.bannerContainer = bannerAdContainer;
        this.logoImage = imgLogo;
        this.nativeAdContainer = bannerAdContainerLanguage;
        this.languageList = languageList;
        this.adContainerBinding = adContainer;
    }

}
