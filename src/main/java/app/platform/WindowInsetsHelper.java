/*
 * Static wrappers that make system bars reappear briefly on swipe and fetch the process exit
 * history.
 */
package app.platform;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.view.WindowInsetsController;

import java.util.List;

public final class WindowInsetsHelper {

    public static void setBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static List<ApplicationExitInfo> getExitReasons(ActivityManager activityManager) {
        // Null package means the caller's own package, pid 0 any process, and 0 no limit on count.
        return activityManager.getHistoricalProcessExitReasons(
                null,
                0,
                0
        );
    }
}
