package pito.slideshow.videomaker.comman;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.ffmpeg.global.avutil;
import org.bytedeco.javacv.AndroidFrameConverter;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Frame;

import java.nio.ShortBuffer;
import java.util.Arrays;

/**
 * Encodes the rendered frames and the chosen music into an H.264/AAC MP4 with FFmpeg (JavaCV).
 * start() opens the file on its first call and encodes the frame now drawn; encodeFrame() adds the
 * music for the length of the video; SaveVideoTask then stops and releases the muxer.
 */
public final class VideoEncoder {
    /**
     * All music is decoded to this rate and written at it.
     */
    public static final int SAMPLE_RATE = 44100;

    public boolean running;
    public FFmpegFrameRecorder muxer;
    public int frames;
    public EncodeParams params;
    public final AndroidFrameConverter converter = new AndroidFrameConverter();

    public static final class EncodeParams {
        public final Context context;
        public final String outputPath;
        public final Bitmap frame;
        public final float frameRate;
        /** The song, or null for a video without music. */
        public final Uri musicUri;
        /** Where each play of the song is cut, and the fade before that cut, in seconds. */
        public final float musicEnd, fadeDuration;

        public EncodeParams(Context context, String outputPath, Bitmap frame, float frameRate, Uri musicUri, float musicEnd, float fadeDuration) {
            this.context = context;
            this.outputPath = outputPath;
            this.frame = frame;
            this.frameRate = frameRate;
            // a song that could not be measured gives no music track
            this.musicUri = musicEnd > 0 ? musicUri : null;
            this.musicEnd = musicEnd;
            this.fadeDuration = fadeDuration;
        }
    }

    /** Encodes the frame drawn into params.frame, opening the file first. */
    public final void start(EncodeParams p) throws Exception {
        // Only the first call opens the file. Its params are the ones kept for encodeFrame().
        if (muxer == null) {
            params = p;
            // With no music there are 0 audio channels, so the file gets no audio stream.
            muxer = new FFmpegFrameRecorder(p.outputPath, p.frame.getWidth(), p.frame.getHeight(), p.musicUri != null ? 2 : 0);
            muxer.setFormat("mp4");
            muxer.setVideoCodec(avcodec.AV_CODEC_ID_H264);
            muxer.setPixelFormat(avutil.AV_PIX_FMT_YUV420P);
            muxer.setFrameRate(p.frameRate);
            // The video is 4 Mbit/s H.264. The AAC audio below is 128 kbit/s.
            muxer.setVideoBitrate(4000000);
            if (p.musicUri != null) {
                muxer.setAudioCodec(avcodec.AV_CODEC_ID_AAC);
                muxer.setSampleRate(SAMPLE_RATE);
                muxer.setAudioBitrate(128000);
            }
            muxer.start();
            running = true;
        }
        // Every call records one frame, the first call included. frames is what sets the audio
        // length.
        muxer.record(converter.convert(p.frame), avutil.AV_PIX_FMT_RGBA);
        frames++;
    }

    /** Writes the music under the whole video: played from 0, cut at musicEnd, faded, looped. */
    public final void encodeFrame() throws Exception {
        // This does not stop or release the muxer. With no music it writes nothing.
        running = false;
        EncodeParams p = params;
        if (p.musicUri == null) return;
        short[] play = readMusic(p);
        // play is interleaved stereo, so one sample frame takes two shorts.
        int playFrames = play.length / 2;
        int fadeFrames = (int) (p.fadeDuration * SAMPLE_RATE);
        // This is the sample frames needed for the video's length. For example, 300 frames at 30
        // fps gives 300 × 44100 / 30 = 441000, which is 10 s.
        long total = (long) (frames * (double) SAMPLE_RATE / p.frameRate);
        short[] chunk = new short[8192];
        for (long i = 0; i < total; ) {
            int n = 0;
            // Each pass fills at most 4096 stereo frames (8192 shorts). The last pass may fill
            // fewer.
            for (; n < chunk.length && i < total; n += 2, i++) {
                // pos wraps at the end of one play, which loops the song.
                int pos = (int) (i % playFrames);
                // The gain stays at 1 until the last fadeFrames of each play, then falls linearly.
                // For example, with a 10 s play (441000) and a 2 s fade (88200), it starts falling
                // at pos 352800 and is 1/88200 at the last frame.
                float gain = Math.min(1f, fadeFrames > 0 ? (playFrames - pos) / (float) fadeFrames : 1f);
                // With the gain at most 1, the product stays within the short range.
                chunk[n] = (short) (play[pos * 2] * gain);
                chunk[n + 1] = (short) (play[pos * 2 + 1] * gain);
            }
            muxer.recordSamples(SAMPLE_RATE, 2, ShortBuffer.wrap(chunk, 0, n));
        }
    }

    /** Decodes one play of the song (up to musicEnd) as 16-bit stereo at SAMPLE_RATE. */
    private static short[] readMusic(EncodeParams p) throws Exception {
        Uri uri = p.musicUri;
        // file: URIs are opened by path. Any other URI is read through the ContentResolver.
        FFmpegFrameGrabber grabber = "file".equals(uri.getScheme()) ? new FFmpegFrameGrabber(uri.getPath())
                : new FFmpegFrameGrabber(p.context.getContentResolver().openInputStream(uri));
        // Whatever the source format, the decoder converts to packed 16-bit stereo at SAMPLE_RATE.
        grabber.setSampleFormat(avutil.AV_SAMPLE_FMT_S16);
        grabber.setSampleRate(SAMPLE_RATE);
        grabber.setAudioChannels(2);
        grabber.start();
        // This holds one play up to musicEnd. For example, 10 s gives 441000 frames, which is
        // 882000 shorts.
        short[] play = new short[(int) (p.musicEnd * SAMPLE_RATE) * 2];
        int length = 0;
        Frame frame;
        // Reading stops when the buffer is full or the stream ends.
        while (length < play.length && (frame = grabber.grabSamples()) != null) {
            // With packed S16 audio, plane 0 holds both channels interleaved.
            ShortBuffer samples = (ShortBuffer) frame.samples[0];
            int n = Math.min(samples.remaining(), play.length - length);
            samples.get(play, length, n);
            length += n;
        }
        grabber.stop();
        grabber.release();
        // a song shorter than measured loops over what it holds
        return length == play.length || length == 0 ? play : Arrays.copyOf(play, length);
    }
}
