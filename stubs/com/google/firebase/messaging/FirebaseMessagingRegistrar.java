// Stand-in for FirebaseMessagingRegistrar's factory lambda: makes the FirebaseMessaging stand-in (lpt3_2).
package com.google.firebase.messaging;

import components.ComponentContainer;

public final class FirebaseMessagingRegistrar {
    public static Object do_(ComponentContainer container) {
        return new lpt3_2();
    }
}
