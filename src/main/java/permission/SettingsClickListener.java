package permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;

// Implementation of DialogInterface.OnClickListener that sends the user
// to the OS settings screen where they can manually grant the denied permission.
public final class SettingsClickListener implements DialogInterface.OnClickListener {

    public final PermissionHandler owner;

    public SettingsClickListener(PermissionHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Opens this package's details page in system settings, where the user can grant denied
        // permissions.
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:pito.slideshow.videomaker")
        );

        // No launcher is registered until settingsLauncher is set; without one the dialog still
        // closes and nothing opens.
        ActivityResultLauncher<Intent> launcher = owner.settingsLauncher;
        if (launcher != null) {
            launcher.launch(intent);
        }

        // Dismissed in every case, so the dialog does not stay open after a tap.
        dialog.dismiss();
    }
}
