package work;

import android.app.Notification;

import androidx.annotation.NonNull;
import androidx.work.impl.foreground.SystemForegroundService;

/**
 * When run, passes the id and notification to notify on the service's catch_ field and does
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
    this.service.catch_.notify(this.notificationId, this.notification);
  }
}
