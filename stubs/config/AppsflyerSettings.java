// Stand-in for the Apero ad library's AppsFlyer settings (AppsflyerConfig); a non-zero argument
// turns it on.
package config;

public class AppsflyerSettings {
    public boolean enabled;
    public String devKey;

    public AppsflyerSettings(int enabled) { this.enabled = enabled != 0; }
}
