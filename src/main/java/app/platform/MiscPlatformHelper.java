/*
 * Static wrappers that fetch the UserManager service, check the media-location permission and cap
 * a StaticLayout's line count.
 */
package app.platform;

import android.content.Context;
import android.os.UserManager;
import android.text.StaticLayout;

public final class MiscPlatformHelper {

    public static Object getUserManager(Context context) {
        // Typed as Object, so callers cast it to UserManager.
        return context.getSystemService(UserManager.class);
    }

    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    public static void setMaxLines(StaticLayout.Builder builder, int value) {
        builder.setMaxLines(value);
    }
}
