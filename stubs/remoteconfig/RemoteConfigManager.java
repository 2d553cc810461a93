// Stand-in for Firebase Remote Config (FirebaseRemoteConfig): values from the settings file stubs/remoteconfig/remote_config.properties.
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class RemoteConfigManager {
    private static RemoteConfigManager instance;
    public final Properties values = new Properties();
    public ConfigSettings settings;

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
            String file = System.getProperty("remoteconfig.file", "stubs/remoteconfig/remote_config.properties");
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                instance.values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("remote config settings file " + file, e);
            }
        }
        return instance;
    }

    /** The value, or "" for an unknown key. */
    public String getString(String key) {
        return values.getProperty(key, "");
    }

    public Task<Boolean> fetchAndActivate() {
        // Fetches nothing and always gives true, unlike Firebase, which fetches from its server
        // and gives true only when fetched values were activated.
        return Tasks.forResult(true);
    }

    public Task<Void> setConfigSettingsAsync(ConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }
}
