/*
 * An abstract installation result read through five getters. InstallationResponseValue implements
 * it and compares other results through these getters.
 */
package app.installation;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class InstallationResult {

    public abstract TokenResult getAuthToken();

    public abstract String getRefreshToken();

    public abstract String getFid();

    public abstract int getResponseCode();

    public abstract String getUri();
}
