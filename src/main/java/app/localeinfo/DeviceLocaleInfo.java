/*
 * Supplies the time zone id and the language as plain strings.
 */
package app.localeinfo;

public interface DeviceLocaleInfo {
    String getTimeZoneId();

    String getLanguage();
}
