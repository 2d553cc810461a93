// Stand-in for FCM's EnhancedIntentService: Firebase Cloud Messaging is not rebuilt; an intent is finished at once.
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class com5_2 {
    public static void if_(com5_2 service, Intent intent, TaskCompletionSource done) {
        done.trySetResult(null);
    }

    public static void do_(com5_2 service, Intent intent, Task task) {
    }
}
