/*
 * Back click for the language screen that either opens a fresh dashboard or signals the existing
 * one before finishing, depending on the activity's launchType.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import pito.slideshow.videomaker.activites.LanguageActivity;
import pito.slideshow.videomaker.activites.NewDashboard;

public final class LanguageBackClick implements View.OnClickListener {
    public final LanguageActivity activity;

    public LanguageBackClick(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With launchType 0, a new NewDashboard is started; any other value only messages a
        // dashboard through its static handler.
        if (activity.launchType == 0) {
            activity.startActivity(new Intent(activity, NewDashboard.class));
            activity.finish();
        } else {
            Handler handler = NewDashboard.handler;
            // If the static handler is null, no message is sent and the screen still finishes.
            if (handler != null) {
                int messageCode = LanguageActivity.messageCode;
                // An empty message whose what is LanguageActivity's static messageCode.
                handler.sendEmptyMessage(messageCode);
            }
            activity.finish();
        }
    }
}
