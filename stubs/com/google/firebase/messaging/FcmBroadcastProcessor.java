// Stand-in for FCM's FcmBroadcastProcessor: Firebase Cloud Messaging is not rebuilt; an intent is answered with 500 (no service) at once.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FcmBroadcastProcessor {
    public static final Object lock = new Object();

    public static Task bindToMessagingService(Context context, Intent intent) {
        return Tasks.forResult(500);
    }
}
