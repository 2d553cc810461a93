// Stand-in for FirebaseMessaging (token fetch): Firebase Cloud Messaging is not rebuilt, so no token can be had.
package com.google.firebase.messaging;

import java.io.IOException;

public final class lpt3_2 {
    public String for_() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
