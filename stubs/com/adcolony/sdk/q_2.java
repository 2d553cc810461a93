// Stand-in for AdColony's ad WebView (type only; the ad SDK is not rebuilt).
package com.adcolony.sdk;

import android.content.Context;
import android.webkit.WebView;

public class q_2 extends WebView {
    public q_2(Context context) {
        super(context);
    }
}
