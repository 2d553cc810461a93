// Stand-in for the Apero ad library's AppOpenManager as the unreached ads.AppOpenDialogCallback reads it (held ad, showing flag, loading dialog, activity); loads nothing.
package com.ads.control.admob;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager {
    public static boolean import_;
    public AppOpenAd do_;
    public Dialog throw_;
    public Activity break_;

    public void try_(boolean isSplash) {
    }
}
