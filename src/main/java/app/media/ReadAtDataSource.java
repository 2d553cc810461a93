/*
 * Adapts a seekable stream to MediaDataSource's random-access readAt, remembering the stream's
 * current offset in position so that back-to-back sequential reads skip the seek. Size is reported
 * as unknown (-1), and close does nothing, so the stream stays open for whoever owns it.
 */
package app.media;

import android.media.MediaDataSource;

import java.io.IOException;

public final class ReadAtDataSource extends MediaDataSource
{
	/**
	 * Offset the stream is known to sit at; -1 after a failed read, which forces the next readAt
	 * to seek.
	 */
	public long position;
	public final MetadataReader.SeekableInputStream stream;

	public ReadAtDataSource(MetadataReader.SeekableInputStream stream)
	{
		super();

		this.stream = stream;
	}

	@Override
	public final void close() throws IOException
	{ }

	@Override
	public final long getSize() throws IOException
	{
		return -1;
	}

	@Override
	public final int readAt(long position, byte[] data, int offset, int size) throws IOException
	{
		if (size == 0)
			return 0;

		if (position < 0)
			return -1;

		try
		{
			if (this.position != position)
			{
				// With a known offset, a target at or beyond offset plus available() counts as end
				// of data: at 100 with 50 available, a read at 150 returns -1.
				if (this.position >= 0 && position >= this.position + stream.available())
					return -1;

				stream.seek(position);

				this.position = position;
			}

			// Requests are capped at available(), so a read near the end returns fewer bytes than
			// asked for.
			int length = size > stream.available() ? stream.available() : size;

			int read = stream.read(data, offset, length);

			if (read >= 0)
			{
				this.position += read;
				return read;
			}
		}
		catch (IOException ex)
		{ }

		// a failed read leaves the position unknown
		this.position = -1;
		return -1;
	}
}
