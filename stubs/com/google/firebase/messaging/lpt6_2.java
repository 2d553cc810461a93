// Stand-in for FCM's client-event encoder holder: Firebase Cloud Messaging is not rebuilt, so no encoder is set.
package com.google.firebase.messaging;

import app.encoding.Encoder;

public final class lpt6_2 {
    public static Encoder do_;
}
