/*
 * Turns work into progress callbacks for an animation, either from a ValueAnimator through the
 * listener classes beside it or from ProgressThread, which counts a fixed number of steps. The
 * thread polls every 5 ms and keeps at most one runnable queued on its Handler; that runnable
 * advances the step and reports it to the callback. The callback and the volatile paused and
 * cancelled flags are read from both the polling thread and the handler's thread, so callers can
 * set them while the thread runs.
 */
package pito.slideshow.videomaker.slideShowView.animationView;

import android.animation.ValueAnimator;
import android.os.Handler;

public final class AnimationController
{
    public ProgressThread progressThread;
    // progress listener.
    public AnimationCallback callback = null;
    public volatile boolean paused = false;
    public volatile boolean cancelled = false;
    public ValueAnimator animator;
    public int frames;
    public float seconds;

    public AnimationController(boolean usethread)
    {
    }

    public interface AnimationCallback
    {
        void onProgress(float progress);

        void onEnd();
    }

    public final class ProgressThread
            extends Thread
    {
        public final Handler handler;
        public volatile boolean posted = false;
        public volatile int step;
        public volatile boolean stopped = false;
        public final int totalSteps;

        public ProgressThread(int totalSteps)
        {
            this.totalSteps = totalSteps;
            // The no-argument Handler binds to the Looper of the thread that constructs
            // ProgressThread, so it must be built on a thread that has one; the callbacks then run
            // on that thread, not on this one.
            this.handler = new Handler();
        }

        final AnimationController getController()
        {
            return AnimationController.this;
        }

        @Override
        public final void run()
        {
            while ((!this.stopped) && (this.step <= this.totalSteps))
            {
                // posted stays true until the queued runnable finishes, so the handler never holds
                // more than one pending step; while paused or cancelled nothing is posted, but the
                // loop keeps polling.
                if ((!this.posted) && (!getController().cancelled) && (!getController().paused))
                {
                    this.posted = true;
                    this.handler.post(new Runnable()
                    {
                        /* runs on the thread that created the handler */
                        @Override
                        public final void run()
                        {
                            if ((!ProgressThread.this.stopped) && (ProgressThread.this.step <= ProgressThread.this.totalSteps))
                            {
                                AnimationController controller = ProgressThread.this.getController();
                                AnimationCallback callback = controller.callback;
                                if ((callback != null) && (!controller.cancelled) && (!controller.paused))
                                {
                                    // With totalSteps 4 the callbacks are onProgress 0.25, 0.5,
                                    // 0.75 and 1.0, then onEnd; step then reaches 5, which ends
                                    // the polling loop. With totalSteps 0 only onEnd fires.
                                    if (ProgressThread.this.step < ProgressThread.this.totalSteps)
                                    {
                                        ProgressThread.this.step = (1 + ProgressThread.this.step);
                                        callback.onProgress((float) ProgressThread.this.step / ProgressThread.this.totalSteps);
                                    }
                                    else if (ProgressThread.this.step == ProgressThread.this.totalSteps)
                                    {
                                        ProgressThread.this.step = (1 + ProgressThread.this.step);
                                        callback.onEnd();
                                    }
                                }
                            }
                            ProgressThread.this.posted = false;
                        }
                    });
                }
                try
                {
                    // The sleep sets the polling rate; any exception, an interrupt included, is
                    // swallowed, so the thread ends only when stopped is set or step passes
                    // totalSteps.
                    Thread.sleep(5L);
                }
                catch (Exception e){}
            }
        }
    }
}
