/*
 * Offers two ways to run work. execute hands commands to a serial executor over the given
 * ExecutorService, so they run one after another in submission order. mainExecutor instead posts
 * each command to the main thread's looper.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutorImpl;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainDispatcher implements TaskDispatcher {

    /**
     * Bound to the main looper, so the dispatcher can be constructed on any thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SerialExecutor serialExecutor;

    public MainDispatcher(ExecutorService executorService) {
        this.serialExecutor = new SerialExecutorImpl(executorService);
    }

    public void execute(Runnable command) {
        serialExecutor.execute(command);
    }

    // Runs each command on the main thread.
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            mainHandler.post(runnable);
        }
    };
}
