// Stand-in for the Adjust attribution SDK (off at run time: the app's Adjust settings are disabled).
package com.adjust.sdk;

public class Adjust {
    public static void onCreate(AdjustConfig config) {}

    public static void onResume() {}

    public static void onPause() {}
}
