// Stand-in for the Apero ad library's Adjust callbacks (off at run time: Adjust is disabled in the app's ad config).
package adjustlisteners;

import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

public class AdjustAttributionListener implements OnAttributionChangedListener {
    public static boolean enabled;

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        Log.d("Adjust", "attribution " + attribution);
    }
}
