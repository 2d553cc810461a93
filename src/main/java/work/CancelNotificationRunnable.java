/*
 * Wraps a single cancelNotification call on a SystemForegroundService as a Runnable. It captures
 * the service and the notification id at construction, so the cancel can run later wherever the
 * Runnable is posted.
 */
package work;

import androidx.annotation.NonNull;
import androidx.work.impl.foreground.SystemForegroundService;

/**
 * When run, cancels the notification with this id through the service.
 */
public final class CancelNotificationRunnable implements Runnable {
  public final SystemForegroundService service;
  public final int notificationId;

  public CancelNotificationRunnable(@NonNull SystemForegroundService service, int notificationId) {
    this.service = service;
    this.notificationId = notificationId;
  }

  @Override
  public final void run() {
    this.service.cancelNotification(this.notificationId);
  }
}
