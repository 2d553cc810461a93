// Stand-in for the Adjust attribution SDK (off at run time: the app's Adjust settings are disabled).
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public AdjustConfig(Context context, String appToken, String environment) {}

    public void setLogLevel(LogLevel level) {}

    public void setPreinstallTrackingEnabled(boolean enabled) {}

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {}

    public void setOnEventTrackingSucceededListener(OnEventTrackingSucceededListener listener) {}

    public void setOnEventTrackingFailedListener(OnEventTrackingFailedListener listener) {}

    public void setOnSessionTrackingSucceededListener(OnSessionTrackingSucceededListener listener) {}

    public void setOnSessionTrackingFailedListener(OnSessionTrackingFailedListener listener) {}

    public void setSendInBackground(boolean enabled) {}
}
