/*
 * Static helpers for media work: hex-encoding bytes, widening an int[] or long[] passed as a
 * Serializable into a long[], and thin wrappers that give a MediaDataSource to a
 * MediaMetadataRetriever and close, seek or duplicate a FileDescriptor through android.system.Os,
 * letting ErrnoException propagate to the caller.
 */
package app.media;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;
import java.io.Serializable;

public final class MediaHelper
{
	public static String toHex(byte[] data)
	{
		StringBuilder builder = new StringBuilder(data.length * 2);

		for (int i=0; i<data.length; i++)
		{
			// Each byte becomes exactly two lowercase hex digits, which is why the builder is
			// sized at twice the length; %02x treats a Byte as unsigned, so -1 gives "ff".
			builder.append(String.format("%02x", data[i]));
		}

		return builder.toString();
	}

	public static long[] toLongArray(Serializable array)
	{
		if (array instanceof int[])
		{
			int[] data = ((int[])array);
			long output[] = new long[data.length];

			for (int i=0; i<output.length; i++)
				output[i] = data[i];

			return output;
		}
		else if (array instanceof long[])
		{
			// A long[] comes back as the very same array, not a copy; any other type, null
			// included, yields null.
			return (long[])array;
		}

		return null;
	}

	public final static class RetrieverHelper
	{
		public final static void setDataSource(MediaMetadataRetriever retriever, MediaDataSource data_source) { retriever.setDataSource(data_source); }
	}

	public final static class FileDescriptorHelper
	{
		public final static void close(FileDescriptor fd) throws ErrnoException { Os.close(fd); }

		public final static long seek(FileDescriptor fd, long offset, int whence) throws ErrnoException { return Os.lseek(fd, offset, whence); }

		public final static FileDescriptor dup(FileDescriptor fd) throws ErrnoException { return Os.dup(fd); }
	}
}
