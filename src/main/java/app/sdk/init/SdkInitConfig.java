/*
 * Holds initialization state: a test-mode flag fixed at construction, a started flag beginning
 * false, a ViewRecord config, and a 1000-millisecond constant.
 */
package app.sdk.init;

import app.bridge.ViewRecord;

import java.util.concurrent.TimeUnit;

public final class SdkInitConfig implements InitStep {

    public static final class Holder {}
    public ViewRecord config;
    public static final long ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1L);
    public final boolean testMode;
    public boolean started = false;

    public SdkInitConfig(boolean testMode) {
        this.testMode = testMode;
    }

}
