package work;

import android.app.Notification;

import androidx.annotation.NonNull;
import androidx.work.impl.foreground.SystemForegroundService;

/**
 * When run, passes the id and notification to the service's notify and does
 * nothing else.
 */
public final class NotifyRunnable implements Runnable {
  public final SystemForegroundService service;
  public final int notificationId;
  public final Notification notification;

  public NotifyRunnable(
      @NonNull SystemForegroundService service,
      int notificationId,
      @NonNull Notification notification) {
    this.service = service;
    this.notificationId = notificationId;
    this.notification = notification;
  }

  @Override
  public final void run() {
    this.service.notify(this.notificationId, this.notification);
  }
}
