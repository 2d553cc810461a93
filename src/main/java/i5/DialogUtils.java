/*
 * Shows a message dialog with a title, the app's custom alert style and an OK button that only
 * closes it.
 */
package i5;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import pito.slideshow.videomaker.R;

/**
 * Titled message dialogs.
 */
public final class DialogUtils {
    public static void showMessage(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity, R.style.AlertDialogCustom).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
