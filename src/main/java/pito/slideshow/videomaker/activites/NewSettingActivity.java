/*
 * Builds the settings screen in the saved language: a header row and five action rows shown by
 * SettingsAdapter, with NewSettingCallback receiving row clicks, plus a back icon and the app's
 * version in the title.
 */
package pito.slideshow.videomaker.activites;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.adapter.SettingsAdapter;
import app.callbacks.NewSettingCallback;
import app.media2.SettingItem;
import app.ui.binding.SettingsBaseBinding;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.comman.MainApplication;
import utils.AppLocaleHelper;

/**
 * Settings: a list of rows (language, contact us, share, rate, more apps) whose actions
 * SettingsAdapter runs by row index, the back button and the app version.
 */
public class NewSettingActivity extends AppCompatActivity {
    public static int mode;
    public SettingsBaseBinding binding;

    @Override
    public void onBackPressed() {
        // The transition is set right after finish, so closing uses back_in and back_out instead
        // of the default animation.
        finish();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before the layout is inflated and before any getString, so both
        // use the chosen language.
        AppLocaleHelper.setLocale(this, MainApplication.getSelectedLanguage());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_setting);
        Window window = getWindow();
        // This flag must be set for the status and navigation bar colours below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));

        // Row 0 is the section header; rows 1-5 must stay in the order SettingsAdapter acts on.
        ArrayList<SettingItem> items = new ArrayList<>();
        // The header uses the one-argument SettingItem constructor, while each action row gets
        // only a title.
        items.add(new SettingItem(getString(R.string.settings_general)));
        for (int title : new int[]{R.string.language, R.string.contact_us, R.string.share_app, R.string.rate_us, R.string.more_apps}) {
            SettingItem item = new SettingItem();
            item.title = getString(title);
            items.add(item);
        }
        SettingsAdapter adapter = new SettingsAdapter(this, items);
        adapter.listener = new NewSettingCallback(this);
        binding.itemList.setLayoutManager(new LinearLayoutManager(this));
        binding.itemList.setAdapter(adapter);

        binding.iconImage.setOnClickListener(v -> onBackPressed());
        try {
            // If the package lookup fails, the exception is only logged and the title keeps the
            // text from the layout.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.titleText.setText(getString(R.string.app_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
