/*
 * A single-method callback that is handed a Context.
 */
package app.context;

import android.content.Context;

public interface OnContextAvailableListener {
    void onContextAvailable(Context context);
}
