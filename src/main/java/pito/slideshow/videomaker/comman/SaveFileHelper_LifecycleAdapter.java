/*
 * Routes lifecycle events to SaveFileHelper, calling release() on ON_DESTROY and ignoring every
 * other event, including ON_ANY dispatches.
 */
package pito.slideshow.videomaker.comman;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SaveFileHelper_LifecycleAdapter implements GeneratedAdapter {
    public final SaveFileHelper helper;

    public SaveFileHelper_LifecycleAdapter(SaveFileHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event,
                          boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) return;
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger, approveCall records the call and refuses a repeat for the same event;
            // without one, release() runs directly.
            if (!hasLogger || logger.approveCall("release", 1)) helper.release();
        }
    }
}
