/*
 * Promotes a SystemForegroundService to the foreground with a stored notification id and
 * notification, choosing the startForeground overload by API level.
 */
package work;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.impl.foreground.SystemForegroundService;

public final class StartForegroundRunnable implements Runnable {
  public final SystemForegroundService service;
  public final int notificationId;
  public final Notification notification;
  public final int foregroundServiceType;

  public StartForegroundRunnable(
      @NonNull SystemForegroundService service,
      int notificationId,
      @NonNull Notification notification,
      int foregroundServiceType) {
    this.service = service;
    this.notificationId = notificationId;
    this.notification = notification;
    this.foregroundServiceType = foregroundServiceType;
  }

  @Override
  public final void run() {
    int value = Build.VERSION.SDK_INT;
    Service service = this.service;
    int id = this.notificationId;
    Notification n = this.notification;
    // API 29 added the overload that takes a foreground service type. On older levels the stored
    // type is ignored, so SDK 28, for example, calls startForeground(id, n).
    if (value >= 29) {
      service.startForeground(id, n, this.foregroundServiceType);
    } else {
      service.startForeground(id, n);
    }
  }
}
