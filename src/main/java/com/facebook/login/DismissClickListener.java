package com.facebook.login;

import android.content.DialogInterface;

/**
 * The app's merged dialog button listeners: the cancel buttons of the permission dialogs.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final Object host;
    public final int mode;

    public DismissClickListener(Object host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only modes 2 and 3 close the dialog. Any other mode makes the tap do nothing, and host
        // is never read.
        switch (mode) {
            case 2:
            case 3:
                dialog.dismiss();
                break;
        }
    }
}
