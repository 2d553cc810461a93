// Stand-in for the Apero ad library's Adjust callbacks (off at run time: Adjust is disabled in the app's ad config).
package adjustlisteners;

import android.util.Log;

import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;

public class AdjustTrackingListener implements OnEventTrackingSucceededListener, OnSessionTrackingFailedListener {
    @Override
    public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccess) {
        Log.d("Adjust", "event tracked " + eventSuccess);
    }

    @Override
    public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailure) {
        Log.d("Adjust", "session tracking failed " + sessionFailure);
    }
}
