/*
 * Dialog button handler on SplashScreen that opens a stored link in a viewer and then finishes the
 * splash screen.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import pito.slideshow.videomaker.activites.SplashScreen;

/**
 * Opens the given URL in a viewer, closes the splash screen and dismisses the dialog.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {

    public final SplashScreen activity;
    public final String url;

    public UpdateClickListener(SplashScreen activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            SplashScreen activity = this.activity;
            String url = this.url;
            try {
                // An empty url does nothing here. A null url throws inside this inner try, and so
                // does a failing startActivity, which also skips finish. In every case the dialog
                // is still dismissed below.
                if (!url.isEmpty()) {
                    Uri uri = Uri.parse(url);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
