/*
 * Lets the user see behind the active image in EditPhotoActivity's preview frame while a finger is
 * held on the canvas. The view is looked up by id on every event.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.EditPhotoActivity;

/**
 * Touch listener used by EditPhotoActivity. On {@link MotionEvent#ACTION_DOWN}
 * hides the active image view; on {@link MotionEvent#ACTION_UP} restores visibility.
 */
public final class CanvasTouchListener implements View.OnTouchListener {

    public final EditPhotoActivity activity;

    public CanvasTouchListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        EditPhotoActivity host = activity;
        if (action == MotionEvent.ACTION_DOWN) {
            host.previewFrame.findViewById(R.id.active_image_view).setVisibility(View.INVISIBLE);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            host.previewFrame.findViewById(R.id.active_image_view).setVisibility(View.VISIBLE);
        }
        // Returning true consumes the gesture, so ACTION_UP keeps reaching this listener. Moves
        // and cancels leave visibility unchanged.
        return true;
    }
}
