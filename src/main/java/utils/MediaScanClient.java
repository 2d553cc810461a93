/*
 * Asks the platform media scanner to index one file. The constructor connects,
 * onMediaScannerConnected scans the file's absolute path, and onScanCompleted disconnects, so the
 * connection lives for that one scan only.
 */
package utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

import pito.slideshow.videomaker.activites.SlideShowProcessingDialogActivity;

public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public final MediaScannerConnection connection;
    public final File file;

    public MediaScanClient(SlideShowProcessingDialogActivity screen, final File file) {
        this.file = file;

        this.connection = new MediaScannerConnection(screen, this);
        this.connection.connect();
    }

    @Override
    public final void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        this.connection.scanFile(this.file.getAbsolutePath(), null);
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        this.connection.disconnect();
    }
}
