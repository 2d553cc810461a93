// Stand-in shell for androidx ExifInterface's package-private SeekableByteOrderedDataInputStream (unused ReadAtDataSource needs it).
package app.media;

import java.io.IOException;
import java.io.InputStream;

final class MetadataReader {
    abstract static class SeekableInputStream extends InputStream {
        abstract void seek(long position) throws IOException;
    }
}
