/*
 * Handles main-looper messages with what 0 by checking, while holding the shared lock monitor,
 * that the message carries a Token. touchLock takes and releases that same monitor.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadHandler
{
    public static MainThreadHandler instance;
    public final Object lock = new Object();

    public static final class Token {
    }

    public MainThreadHandler() {
        new Handler(Looper.getMainLooper(), new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // A message object that is not a Token throws ClassCastException here.
                        return MainThreadHandler.this.lock((Token) msg.obj);
                    // Returning false leaves the message unhandled by this callback.
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Returning true marks the message as handled.
     */
    private boolean lock(Token token) {
        synchronized (lock) {
            // A message without a token is rejected
            if (token == null) {
                throw new NullPointerException();
            }
            return true;
        }
    }

    /**
     * Blocks only until any thread inside lock() releases the monitor.
     */
    public void touchLock() {
        synchronized (lock) {
        }
    }
}
