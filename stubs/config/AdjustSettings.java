// Stand-in for the Apero ad library's Adjust settings (AdjustConfig); off unless enabled.
package config;

public class AdjustSettings {
    public boolean enabled;
    public String token;
}
