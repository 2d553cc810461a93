/*
 * Immutable holder for a session's identifying strings and its SessionSettings.
 */
package app.crash;

import app.logging.SessionSettings;

public final class SessionData {
    public final SessionSettings settings;
    public final String platform;
    public final String appId;
    public final String sdkVersion;
    public final String installId;
    public final String version;
    public final String buildId;

    /**
     * The argument order differs from the field order, so callers must pass appId, version,
     * buildId, platform, installId, sdkVersion and then settings.
     */
    public SessionData(String appId, String version, String buildId, String platform, String installId, String sdkVersion, SessionSettings settings) {
        this.appId = appId;
        this.version = version;
        this.buildId = buildId;
        this.platform = platform;
        this.installId = installId;
        this.sdkVersion = sdkVersion;
        this.settings = settings;
    }
}
