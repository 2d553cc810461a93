/*
 * Static helpers for media-access permission. One builds the OK/cancel prompt dialog; the others
 * check grants against the application context and pick the permissions by SDK level. API 33 and
 * up needs separate image, video and audio grants, while API 23 to 32 needs only storage read
 * access.
 */
package permission;

import dialog.PermissionDialogListener;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.comman.MainApplication;

public final class PermissionUtils {

    /**
     * Returns the dialog without showing it; OK goes to PermissionDialogListener and cancel to
     * DismissClickListener, both given the activity and the value 2.
     */
    public static AlertDialog showPermissionDialog(Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.AlertDialogCustom);


        builder.setMessage("to Allow Permission Tap OK").setPositiveButton("Ok", new PermissionDialogListener(activity,2))
                .setNegativeButton("cancel", new com.facebook.login.DismissClickListener(activity,2));
        return builder.create();
    }
    /**
     * Returns true only when every permission for the running SDK is granted. On 33 and up it
     * checks images, then video, then audio, stopping at the first denial. On 23 to 32 it checks
     * READ_EXTERNAL_STORAGE. Below 23 it is always true.
     */
    public static boolean hasMediaPermission() {

        boolean z = true;
        // Below API 23 permissions are granted at install time, so z keeps its initial true.
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (hasImagePermission()) {

                    if (Build.VERSION.SDK_INT >= 33) {
                        z = MainApplication.appContext.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
                    } else {
                        z = PermissionUtils.hasMediaPermission();
                    }
                    if (z) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            z = MainApplication.appContext.checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;
                        } else {
                            z = PermissionUtils.hasMediaPermission();
                        }
                        if (z) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            } else {
                // For example, on API 29 the result depends only on READ_EXTERNAL_STORAGE.
                z = MainApplication.appContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                return z;
            }
        }

        return z;
    }

    /**
     * On 33 and up it checks READ_MEDIA_IMAGES alone; below that it defers to hasMediaPermission,
     * which on those levels never calls back here, so the two do not recurse.
     */
    public static boolean hasImagePermission() {

        if (Build.VERSION.SDK_INT >= 33) {
            return MainApplication.appContext.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        }
        return PermissionUtils.hasMediaPermission();
    }



}
