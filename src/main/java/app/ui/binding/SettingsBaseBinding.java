/*
 * Holds typed references to the settings screen's logo, list and two text views for
 * SettingsBinding, storing each constructor argument in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SettingsBaseBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final RecyclerView itemList;
    public final TextView titleText;
    public final TextView versionText;

    public SettingsBaseBinding(View view,
                               ImageView imgLogo, RecyclerView main, TextView txtAppVersion, TextView txtPrivacyPolicy) {
        super(null, view, 0);
        this.iconImage = imgLogo;
        this.itemList = main;
        // titleText gets the txtAppVersion argument and versionText gets the txtPrivacyPolicy
        // argument; SettingsBinding passes slots 5 and 7 for these.
        this.titleText = txtAppVersion;
        this.versionText = txtPrivacyPolicy;
    }

}
