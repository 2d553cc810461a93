// Stand-in for RemoteConfigRegistrar's factory lambda: hands out the Remote Config stand-in.
package com.google.firebase.remoteconfig;

import components.ComponentContainer;
import remoteconfig.RemoteConfigManager;

public final class RemoteConfigRegistrar {
    public static Object do_(ComponentContainer container) {
        return RemoteConfigManager.getInstance();
    }
}
