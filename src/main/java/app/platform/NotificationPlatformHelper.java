/*
 * Static wrappers for a one-shot vibration, receiver registration, bitmap color-space options,
 * text font variation settings and lookup of a notification channel by fixed id.
 */
package app.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.VibrationEffect;
import android.widget.TextView;

public final class NotificationPlatformHelper {

    public static VibrationEffect oneShotVibration(long milliseconds) {
        // Uses the device's default amplitude; only the duration is chosen.
        return VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static Intent registerReceiver(
            Context context,
            BroadcastReceiver receiver,
            IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED keeps other apps from sending broadcasts to this receiver; the
        // result is the matching sticky Intent or null.
        return context.registerReceiver(
                receiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
        );
    }

    public static void clearColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void setFontVariation(TextView view, String value) {
        view.setFontVariationSettings(value);
    }

    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }
}
