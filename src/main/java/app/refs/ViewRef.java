/*
 * Weakly references a View, leaving it free for garbage collection.
 */
package app.refs;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewRef extends WeakReference<View> {
    public ViewRef(View referent) {
        super(referent);
    }
}
