// Stand-in for FCM's direct executor: runs each command on the calling thread.
package com.google.firebase.messaging;

import java.util.concurrent.Executor;

public final class com4 implements Executor {
    public final int kind;

    public com4(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
