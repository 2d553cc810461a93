// Stand-in for Firebase Remote Config's settings (FirebaseRemoteConfigSettings and its Builder).
package remoteconfig;

public class ConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    public ConfigSettings(ConfigSettingsBuilder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class ConfigSettingsBuilder {
        public long minimumFetchIntervalInSeconds = 43200L;
    }
}
