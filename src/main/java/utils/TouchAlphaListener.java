/*
 * Dims a view to half opacity while pressed and restores it on release or cancel.
 */
package utils;

import android.view.MotionEvent;
import android.view.View;

public final class TouchAlphaListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.5f);
        } else {
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                return false;
            }
            v.setAlpha(1.0f);
        }
        // Always returns false, so the view's own click handling still receives the event.
        return false;
    }
}
