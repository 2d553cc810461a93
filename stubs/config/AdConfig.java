// Stand-in for the Apero ad library's ad config (AperoAdConfig): which mediation network serves the
// ads (0 AdMob, 1 AppLovin MAX) and the settings of the attribution SDKs.
package config;

import android.app.Application;

import java.util.List;

public class AdConfig {
    public final Application application;
    public int mediationProvider;
    public Boolean variantDev = Boolean.FALSE;
    public List<String> testDevices;
    public AdjustSettings adjust = new AdjustSettings();
    public AppsflyerSettings appsflyer = new AppsflyerSettings(0);
    public String facebookClientToken;

    public AdConfig(Application application, int mediationProvider) {
        this.application = application;
        this.mediationProvider = mediationProvider;
    }
}
