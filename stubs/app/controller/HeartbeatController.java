// Stand-in for Firebase's DefaultHeartBeatController: holds what it was created with (nothing is sent).
package app.controller;

import android.content.Context;

import java.util.Set;

import app.util.async.Supplier;

public final class HeartbeatController {
    public final Context context;
    public final String persistenceKey;
    public final Set<AudioController> consumers;
    public final Supplier headerProvider;

    public HeartbeatController(Context context, String persistenceKey, Set<AudioController> consumers, Supplier headerProvider) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.headerProvider = headerProvider;
    }
}
