// Stand-in for Google Mobile Ads (AdMob) LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) { super(code, message); }

    /** Code 3 is AdMob's "no fill": no ad to serve. */
    static LoadAdError noFill() { return new LoadAdError(3, "No fill."); }
}
