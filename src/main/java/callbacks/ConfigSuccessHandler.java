package callbacks;

import androidx.lifecycle.Observer;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import app.ads.AdBinding;

import pito.slideshow.videomaker.comman.SaveFileHelper;

/**
 * The app's small listeners, merged into one class and chosen by kind.
 */
public final class ConfigSuccessHandler implements Observer<Object>, AppLovinSdk.SdkInitializationListener {
    public final Object first;
    public final int kind;

    public ConfigSuccessHandler(Object first, int kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // Only kind 29 acts, and other kinds ignore changes. For kind 29, first must be a
        // SaveFileHelper and value a SaveParams.
        switch (kind) {
            case 29: {
                // hands the MediaStore save result to the helper's callback
                SaveFileHelper helper = (SaveFileHelper) first;
                if (helper.callback != null) helper.callback.onResult((SaveFileHelper.SaveParams) value);
                break;
            }
        }
    }

    /**
     * Any kind other than 2 ignores initialization; for kind 2, first must be an AdBinding.
     */
    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        // kind 2: AppLovin MAX is initialized
        if (kind == 2) ((AdBinding) first).bind();
    }
}
