// Stand-in for Firebase's TransportRegistrar factory lambda: Firebase data transport is not rebuilt, so no transport factory is made.
package com.google.firebase.datatransport;

import components.ComponentContainer;

public final class TransportRegistrar {
    public static Object do_(ComponentContainer container) {
        return null;
    }
}
