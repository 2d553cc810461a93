/*
 * Reads the device's current default time zone id and language code on every call, with no
 * caching.
 */
package app.localeinfo;

import java.util.Locale;
import java.util.TimeZone;

public final class DefaultDeviceLocaleInfo implements DeviceLocaleInfo {
    @Override
    public final String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    @Override
    public final String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
