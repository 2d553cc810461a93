package app.sdk.init;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

import com.google.gson.JsonObject;
import com.vungle.warren.a1_2;

import app.attrs.AttributeNames;
import app.display.ScreenMetrics;
import app.events.EventType;
import app.reflect2.BannerAdHelper;
import app.reflect2.BatteryInfo;
import app.state.InitFlags;
import app.tracking.ActivityTracker;
import app.tracking.AppContextHolder;
import app.tracking.SdkRegistry;
import app.volume.VolumeObserver;

/**
 * One-time setup guarded by flags.initialized. The event at the end is sent only on the first run.
 */
public final class SdkInitTask implements Runnable {
    public final SdkInitializer initializer;

    public SdkInitTask(SdkInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void run() {
        InitFlags flags = BannerAdHelper.placeholder;
        if (!flags.initialized) {
            // Requires an application context and throws if it is null.
            Context applicationContext = this.initializer.contextRef.get().getApplicationContext();
            if (applicationContext == null) {
                throw new IllegalArgumentException("Application Context cannot be null");
            }
            if (!flags.initialized) {
                // The flag is set before the setup work, so a failure partway through is not
                // retried.
                flags.initialized = true;
                SdkRegistry registry = SdkRegistry.getInstance();
                registry.infoFactory.getClass();
                BatteryInfo batteryInfo = new BatteryInfo();
                // A Handler created with no argument binds to the calling thread's Looper, so run
                // must execute on a thread that has one.
                Handler handler = new Handler();
                registry.observerFactory.getClass();
                registry.volumeObserver = new VolumeObserver(handler, applicationContext, batteryInfo, registry);
                ActivityTracker tracker = ActivityTracker.instance;
                // Activity lifecycle callbacks are registered only when the context is an
                // Application.
                if (applicationContext instanceof Application) {
                    ((Application) applicationContext).registerActivityLifecycleCallbacks(tracker);
                }
                WindowManager windowManager = ScreenMetrics.windowManager;
                ScreenMetrics.density = applicationContext.getResources().getDisplayMetrics().density;
                ScreenMetrics.windowManager = (WindowManager) applicationContext.getSystemService("window");
                AppContextHolder.instance.context = applicationContext.getApplicationContext();
            }
            a1_2 eventTracker = a1_2.if_();
            JsonObject data = new JsonObject();
            EventType eventType = EventType.OM_SDK;
            data.addProperty("event", eventType.toString());
            data.addProperty(AttributeNames.nameOf(10), Boolean.TRUE);
            boolean initialized = flags.initialized;
            // Always true here, because the flag was set above.
            data.addProperty(AttributeNames.nameOf(3), initialized);
            eventTracker.try_(new com.vungle.warren.model.lpt4(eventType, data));
        }
    }
}
