/*
 * Reacts to a runtime permission result. A grant asks the host's slideshow screen to create the
 * video. A denial shows a short toast, then a dialog whose OK button opens this app's details page
 * in system settings through settingsLauncher.
 */
package permission;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.SlideShowScreen;

import app.callbacks.SlideShowScreenCallback;

// Handles the permission request result and the dialog that leads to the app settings.
public final class PermissionHandler implements ActivityResultCallback<Boolean> {
    
    // Receives the permission result; results are ignored while no host is set.
    public interface PermissionHost {
    }

    /**
     * Configured once in the constructor and reused for every denial through show().
     */
    public AlertDialog.Builder dialogBuilder;
    public ActivityResultLauncher<String> permissionLauncher;
    /**
     * Read by SettingsClickListener when OK is tapped; while it is null, the click only dismisses
     * the dialog.
     */
    public ActivityResultLauncher<Intent> settingsLauncher;
    public PermissionHost host;
    public boolean resultPending = false;
    public boolean active = false;

    public PermissionHandler(Activity activity) {
        resultPending = false;
        active = true;

        dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
        dialogBuilder.setTitle("Allow Permission")
                .setCancelable(false)
                .setMessage("to Allow Permission Tap OK")
                .setPositiveButton("Ok", new SettingsClickListener(this))
                .setNegativeButton("cancel", new com.facebook.login.DismissClickListener(this, 3));
        dialogBuilder.create();
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        // Results that arrive before a host is attached are dropped. The host is cast to
        // SlideShowScreenCallback, so it must be of that type.
        if (host != null) {
            if (granted) {
                int i = SlideShowScreen.savedSlideIndex;
                ((SlideShowScreenCallback) host).screen.requestVideoCreation();
                return;
            }
            Toast.makeText(((SlideShowScreenCallback) host).screen,
                    ((SlideShowScreenCallback) host).screen.getResources().getString(R.string.You_Denied_Permission), 0).show();
            dialogBuilder.show();
        }
    }
}
