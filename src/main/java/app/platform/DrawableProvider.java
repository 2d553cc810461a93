/*
 * Contract for an object whose Drawable can be read and replaced.
 */
package app.platform;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {
    Drawable getDrawable();

    void setDrawable(Drawable drawable);
}
