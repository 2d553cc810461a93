package androidx.activity;

import android.view.View;

/**
 * The app's merged small Runnables (the grid cell's tap animation).
 */
public final class CellTapRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public CellTapRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Any mode other than 18 does nothing. The 90 ms animation ends at scale 1 whatever scale
        // it started from.
        switch (mode) {
            case 18:
                // The tapped cell grows back after its press-down scale.
                ((View) target).animate().scaleX(1f).scaleY(1f).setDuration(90L).start();
                break;
        }
    }
}
