/*
 * Application subclass holding two static AppLogger slots, which are null until other code assigns
 * them.
 */
package app.install;

import android.annotation.SuppressLint;
import android.app.Application;

import applog.AppLogger;

@SuppressLint({"Registered"})
public final class MainApplication extends Application {
    public static AppLogger loggerPrimary;
    public static AppLogger loggerSecondary;
}
