// Stand-in for the Vungle SDK's ServiceLocator: services by type, a shared fallback instance and the factory type.
package com.vungle.warren;

import android.content.Context;

import java.util.HashMap;

public final class ServiceLocator {
    public static Object fallbackInstance;
    private static ServiceLocator instance;
    public final HashMap<Class<?>, Object> services = new HashMap<>();

    public static synchronized ServiceLocator getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }

    public abstract static class ServiceFactory {
        public abstract Object create();
    }
}
