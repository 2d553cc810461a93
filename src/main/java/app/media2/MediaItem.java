/*
 * Wraps a single Uri in a final field set by the constructor.
 */
package app.media2;

import android.net.Uri;

public final class MediaItem {

    public final Uri uri;

    public MediaItem(Uri uri) {
        this.uri = uri;
    }
}
