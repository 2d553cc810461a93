/*
 * Callback that receives an event bundle together with its name or origin string.
 */
package app.analytics;

import android.os.Bundle;

public interface EventListener {
    void onEvent(Bundle bundle, String str);
}
