// Stand-in for the Apero ad library's Adjust callbacks (off at run time: Adjust is disabled in the app's ad config).
package eventlisteners;

import android.util.Log;

import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.OnEventTrackingFailedListener;

public class EventFailureListener implements OnEventTrackingFailedListener {
    @Override
    public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailure) {
        Log.d("Adjust", "event tracking failed " + eventFailure);
    }
}
