/*
 * Forwards process lifecycle events to AppOpenManager. Only ON_START, outside the onAny pass,
 * calls onStart, and when a MethodCallsLogger is given it must approve the call first, so onStart
 * runs once per dispatch even if several paths deliver the same event.
 */
package pito.slideshow.videomaker.helper.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager manager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || methodCallsLogger.approveCall("onStart", 1)) {
                    this.manager.onStart();
                }
            }
        }
    }
}
