package pito.slideshow.videomaker.slideShowView.animationView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.SlideShowProcessingDialogActivity;
import pito.slideshow.videomaker.activites.SlideShowScreen;

import app.util.AppUtils;
import app.callbacks.SaveVideoTask;
import app.callbacks.ShowFinalVideoTask;
import app.callbacks.VideoRenderTask;
import app.lottie.CompositionErrorListener;
import app.lottie.CompositionLoadListener;
import app.lottie.LottieWaterView;
import app.media2.AnimationModel;
import app.media2.AudioSettings;
import app.motion.MotionViewController;
import app.trace.ChainedStackTraceLimiter;
import app.transition.BaseTransition;
import app.slideshow.transition.FloatQuad;
import app.slideshow.transition.MusicPlayer;
import app.slideshow.transition.ViewUtils;
import app.ui.blur.MotionImageView;

/**
 * Container that owns the {@link MotionImageView moving-image surface}, the optional
 * Lottie overlay and the audio player, and orchestrates them per frame.
 */
public class AnimationView extends FrameLayout {

    // ---- playback state ----
    public static final int STATE_CREATED = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_PAUSED  = 2;
    public static final int STATE_RUNNING = 3;

    public int state = STATE_CREATED;
    public float frameRate = 30f; // frames per second used to convert segment times into frames

    // ---- child components ----
    /** Owns the bitmap transitions and the pan/zoom motion of the displayed image. */
    public MotionImageView motionView;
    /** Hosts the Lottie overlay above the images. */
    public FrameLayout contentFrame;
    /** Drives the optional Lottie overlay. */
    public LottieWaterView lottieView;
    /** Selects the backing track and its end and fade positions. */
    public AudioSettings audioController;
    {
        // the content frame is added after the motion view, so the overlay is drawn above the images
        addView(motionView = new MotionImageView(getContext()));
        addView(contentFrame = new FrameLayout(getContext()));
        lottieView = new LottieWaterView(contentFrame);
        audioController = new AudioSettings(getContext());
        animationModel = new AnimationModel();
    }

    // - content bitmaps and model
    public Bitmap[] bitmaps;
    public AnimationModel animationModel;

    // ---- frame & motion bookkeeping ----
    public int frameCount;         // count of included images
    public int pointCount;     // count of animation segments
    public float duration;             // total display time of all segments, in seconds
    public ArrayList points;               // animation segments specified in seconds
    public ArrayList pixelPoints;          // animation segments specified in video frames
    public int totalFrames;
    public FrameAnimator animator;
    public LayoutListener layoutListener;

    // ---- export / preview mode flags ----
    public boolean forVideo = false;               // true when frames are rendered for video export
    public VideoListener videoListener; // callback for progress updates during video rendering
    public boolean videoUpdateHeld = false; // handed to the driver of each segment
    public boolean videoUpdatePaused = false; // handed to the driver of each segment
    public AnimationListener animationListener; // live preview progress callback

    // ---- watermark overlay ----
    public boolean watermarkEnabled = false; // watermark overlay enabled
    public ImageView watermarkView; // watermark overlay view
    public Size watermarkSize = new Size(0,0); // watermark overlay size
    public Size getWaterMarkSize() {return watermarkSize;}

    // ---- public API ----

    public AnimationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts playback from the stopped state. No-op in any other state.
     * The animator is created once the view has been laid out. */
    public final void start2() {
        if (state == STATE_CREATED) {
            state = STATE_STARTED;
            if (layoutListener != null) {
                // A stale listener from an earlier start is marked cancelled, so its posted
                // runnable does nothing.
                layoutListener.cancelled = true;
                getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
            layoutListener = new LayoutListener();
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            // The layout pass triggers the listener, which creates the animator once the size is
            // known.
            requestLayout();
        }
    }

    /**
     * Resume paused playback: restarts the current segment and the music.
     */
    public final void resume() {
        state = STATE_RUNNING;
        if (animator != null && !animator.running) {
            // resume() restarts the current half from its beginning.
            animator.advance();
            animator.running = true;
        }
        if (audioController.hasMusic && !audioController.forVideo) {
            final MediaPlayer mp = audioController.musicPlayer.player;
            if (mp != null) mp.start();
        }
    }

    /** Halt the animation loop, cancelling the active animator or worker and pausing the music. */
    public final void pause() {
        state = STATE_PAUSED;
        if (animator != null && animator.running) {
            // detach and cancel the active driver, holding the view at the start of the present frame
            if (animator.driver != null) {
                // Clearing onFrameEnd before end() stops the ending animator from advancing to the
                // next half.
                AnimationController driver = animator.driver;
                driver.callback = null;
                ValueAnimator valueAnimator = driver.animator;
                if (valueAnimator != null) {
                    valueAnimator.removeAllUpdateListeners();
                    driver.animator.removeAllListeners();
                    driver.animator.end();
                    driver.animator = null;
                }
                AnimationController.ProgressThread worker = driver.progressThread;
                if (worker != null) {
                    worker.stopped = true;
                    driver.progressThread = null;
                }
                animator.driver = null;
            }
            // The view is reset to the start of the current frame, so that resume() restarts this
            // half rather than continuing it.
            int indx = animator.frameIndex;
            if (indx >= 0 && indx < frameCount) {
                animator.frameIndex = indx;
                animator.forward = true;
                animator.showFrame(indx);
                animator.applyProgress(0);
            }
            animator.running = false;
        }
        if (audioController.hasMusic && !audioController.forVideo) {
            final MediaPlayer mp = audioController.musicPlayer.player;
            if (mp != null) mp.pause();
        }
    }

    /** Cancel the running animator, stop/release the media player, and detach the view-tree listener. */
    public final void stop() {
        state = STATE_CREATED;
        if (animator != null) {
            if (animator.running) {
                // detach and cancel the active driver
                if (animator.driver != null) {
                    AnimationController driver = animator.driver;
                    driver.callback = null;
                    ValueAnimator valueAnimator = driver.animator;
                    if (valueAnimator != null) {
                        valueAnimator.removeAllUpdateListeners();
                        driver.animator.removeAllListeners();
                        driver.animator.end();
                        driver.animator = null;
                    }
                    AnimationController.ProgressThread worker = driver.progressThread;
                    if (worker != null) {
                        worker.stopped = true;
                        driver.progressThread = null;
                    }
                    animator.driver = null;
                }
                int indx = animator.frameIndex;
                if (indx >= 0 && indx < frameCount) {
                    animator.frameIndex = indx;
                    animator.forward = true;
                    animator.showFrame(indx);
                    animator.applyProgress(0);
                }
                animator.running = false;
            }
            // The animator is dropped, so the next start2() builds a new one with fresh pools.
            animator = null;
        }
        motionView.removeAllViews();
        if (audioController.hasMusic && !audioController.forVideo) {
            MusicPlayer player = audioController.musicPlayer;
            MusicPlayer.FadeThread fadeThread = player.fadeTask;
            if (fadeThread != null) {
                fadeThread.stopped = true;
                // The fade thread is detached before the player is released, so it cannot touch a
                // released player.
                fadeThread.player = null;
                player.fadeTask = null;
            }
            MediaPlayer mp = player.player;
            if (mp != null) {
                mp.stop();
                player.player.reset();
                player.player.release();
                player.player = null;
            }
        }
        lottieView.reset();
        if (layoutListener != null) {
            layoutListener.cancelled = true;
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /** Computes the segment timings, frame counts, overlay and music settings. Must precede preview start and video export. */
    public final void prepare() {
        // prepare points. "Points" are animation segments specified in seconds: { 0.5, 0.5 } is 1 second
        if (points == null) points = new ArrayList<PointF>();
        if (pixelPoints == null) pixelPoints = new ArrayList<Point>();
        points.clear();
        pixelPoints.clear();
        if (frameCount > 1) {
            points = ViewUtils.scalePoints(animationModel, frameCount, animationModel.timeScale);
        } else {
            // single image: split the display time into equal segments
            float scale = (frameCount == 1) ? 6.8f : ViewUtils.sumPoints(ViewUtils.scalePoints(animationModel, frameCount, 1));
            // Without animation a still image always gets one segment totalling 1 second, whatever
            // the scale.
            if (!isAnimated()) scale = 1;
            int cntr = (isAnimated()) ? 4 : 1;
            // The scale is split over cntr segments, each with equal halves. For example a single
            // image with scale 6.8 and 4 segments gives 0.85 per half, so 1.7 seconds per segment
            // and 6.8 seconds in all.
            float pnt = scale / (cntr * 2);
            for (int c = 0; c < cntr; c++) points.add(new PointF(pnt, pnt));
        }
        duration = ViewUtils.sumPoints(points);

        // derive frame counts (seconds → frames)
        pixelPoints = offsetPointsToCurrentFrameRate(points);
        totalFrames = 0;
        for (int c = 0; c < pixelPoints.size(); c++) {
            Point pnt = (Point) pixelPoints.get(c);
            totalFrames += pnt.x + pnt.y;
        }
        pointCount = points.size();

        // prepare the Lottie overlay with the current frame rate and output length
        lottieView.loaded = false;
        lottieView.frameRate = frameRate;
        // With no overlay URL the overlay is disabled, and the step fields are left untouched.
        if (LottieWaterView.particleUrl.isEmpty()) {
            lottieView.enabled = false;
        } else {
            lottieView.enabled = true;
            lottieView.frameCount = totalFrames;
            // In export the overlay is stepped one frame per progress call. These values force a
            // new step to be loaded on the first call.
            if (lottieView.forVideo) {
                lottieView.stepFrames = 0;
                lottieView.stepCounter = 1;
                lottieView.stepIndex = 0;
            }
        }

        // prepare audio
        audioController.sourceUri = animationModel.audioUri;
        try {
            Context context = audioController.context;
            // The flag value 1 is the read permission. Any failure is ignored, so preparation
            // continues without the grant.
            context.grantUriPermission(context.getPackageName(), audioController.sourceUri, 1);
        } catch (Exception e) {}
        int musicMode = animationModel.audioType;
        MusicPlayer player = audioController.musicPlayer;
        Context context = audioController.context;
        // The defaults describe mode 2, which plays the source URI as a full track.
        audioController.hasMusic = true;
        audioController.useFullTrack = true;
        audioController.musicUri = null;
        // Mode 0 means no music. Mode 1 plays the selected source URI with looping cuts.
        if (musicMode == 0) {
            audioController.hasMusic = false;
            audioController.useFullTrack = false;
        } else if (musicMode == 1) {
            audioController.musicUri = audioController.sourceUri;
            audioController.useFullTrack = false;
        } else {
            audioController.musicUri = audioController.sourceUri;
        }
        if (audioController.hasMusic) {
            audioController.musicDuration = 0.0F;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, audioController.musicUri);
                // The track length is read in milliseconds and stored in seconds. If reading
                // fails, musicDuration stays 0.
                audioController.musicDuration = Integer.parseInt(retriever.extractMetadata(9)) / 1000.0F;
                retriever.release();
            } catch (Exception e) {
                try {
                    retriever.release();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            float musicDuration = audioController.musicDuration;
            audioController.musicEndPosition = musicDuration;
            audioController.fadeDuration = 0.0F;
            // A track at least as long as the slideshow is cut at the slideshow end and faded out
            // over 1 second.
            if (musicDuration >= duration) {
                audioController.musicEndPosition = duration;
                audioController.fadeDuration = 1.0F;
            } else if (audioController.useFullTrack) {
                audioController.musicEndPosition = musicDuration;
            } else {
                // the track repeats; cut it so that no short remainder is played at the end
                float min = Math.min(musicDuration / 2.0F, 5.0F);
                // loops is the number of whole plays that fit. For example 10 s of slides over a 4
                // s track gives loops = 2 and a remainder of 2 s.
                float loops = (int) (duration / musicDuration);
                float trackDuration = audioController.musicDuration;
                float remainder = duration - trackDuration * loops;
                // A short leftover, under the margin, is avoided by shortening each play. Each
                // play then ends at (duration - min) / loops, so that loops plays end at least min
                // seconds before the end. For example, with 10 s, a 6 s track and a 3 s margin:
                // loops = 1, remainder 4 >= 3, so the full track is kept.
                if (!(remainder <= 0.0F) && !(remainder >= min)) {
                    audioController.musicEndPosition = (duration - min) / loops;
                } else {
                    audioController.musicEndPosition = trackDuration;
                }
                // Shortening never lengthens a play past the real track end.
                if (audioController.musicEndPosition > trackDuration) {
                    audioController.musicEndPosition = trackDuration;
                }
                // A fade is only applied when the played part is longer than 3 seconds.
                if (audioController.musicEndPosition > 3.0F) {
                    audioController.fadeDuration = 1.0F;
                }
            }
            if (!audioController.forVideo) {
                try {
                    player.load(audioController.musicUri);
                    // The player takes its end and fade positions in milliseconds.
                    player.duration = (int) (audioController.musicEndPosition * 1000.0F);
                    player.volumeSpan = (int) (audioController.fadeDuration * 1000.0F);
                    Handler handler = SlideShowScreen.uiHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(2001);
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Music can't be loaded", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Converts segment durations in seconds into frame counts at the current frame rate.
     */
    private ArrayList offsetPointsToCurrentFrameRate(final ArrayList seconds) {
        ArrayList frames = new ArrayList();
        for (int c = 0; c < seconds.size(); c++) {
            PointF pnt = (PointF) seconds.get(c);
            // The conversion truncates, so a half of 0.5 s at 30 fps gives 15 frames, but 0.51 s
            // also gives 15. totalFrames can therefore fall slightly short of duration times
            // frameRate.
            Point frame = new Point((int) (pnt.x * frameRate), (int) (pnt.y * frameRate));
            frames.add(frame);
        }
        return frames;
    }

    // - logic

    /** {@code true} when there is more than one image, or music or motion is enabled. */
    public final boolean isAnimated() {
        boolean animated = (frameCount > 1);
        if (!animated) {
            if(animationModel.audioType!=0 || animationModel.motionEnabled) animated = true;
        }
        return animated;
    }

    /**
     * Runs the segments one after another: selects the transition for each image, computes the pan/zoom
     * of the {@link MotionTween} and reports the progress to the listeners.
     */
    public final class FrameAnimator {

        public final MotionViewController motionState; // pan/zoom state (see {@link MotionTween})

        public boolean forward = true; // true in the first half of a segment, false in the transition half
        public boolean running = false;
        public AnimationController driver; // timebase of the current segment half (see {@link MotionDriver})
        public int frameIndex = 0;
        public final ChainedStackTraceLimiter viewPool; // manages {@link BaseTransition} instances

        public FrameAnimator() {
            final ArrayList trans = animationModel.itemsOrDefault();
            viewPool = new ChainedStackTraceLimiter(motionView, pointCount, trans);
            motionState = new MotionViewController(motionView, animationModel.motionEnabled);
        }

        /**
         * Creates the driver for the current segment half and starts it: a worker in video mode,
         * a value animator in preview mode.
         */
        public final void advance() {
            // The old driver is detached before it is ended, so that its end callback cannot
            // advance the animator a second time.
            if (driver != null) {
                AnimationController old = driver;
                old.callback = null;
                ValueAnimator valueAnimator = old.animator;
                if (valueAnimator != null) {
                    valueAnimator.removeAllUpdateListeners();
                    old.animator.removeAllListeners();
                    old.animator.end();
                    old.animator = null;
                }
                AnimationController.ProgressThread worker = old.progressThread;
                if (worker != null) {
                    worker.stopped = true;
                    old.progressThread = null;
                }
                driver = null;
            }
            float duration;
            int frames;

            // set travel values, show each frame in forward mode.
            if (forward) {
                duration = ((PointF) points.get(frameIndex)).x;
                frames = ((Point) pixelPoints.get(frameIndex)).x;
                showFrame(frameIndex);
            } else {
                duration = ((PointF) points.get(frameIndex)).y;
                frames = ((Point) pixelPoints.get(frameIndex)).y;
                if (animationListener != null) {
                    int count = frameCount;
                }
            }

            // set driver state
            final boolean video = forVideo;
            final AnimationController next = new AnimationController(video);
            driver = next;
            next.seconds = duration;
            next.frames = frames;
            next.paused = videoUpdatePaused;
            next.cancelled = videoUpdateHeld;
            next.callback = new AnimationController.AnimationCallback() {
                public final void onProgress(float progress) {
                    applyProgress(progress);
                }

                // called when the segment half has ended
                public final void onEnd() {
                    // toggle motion state and select next frame.
                    FrameAnimator animator = FrameAnimator.this;
                    // The direction flips every half. frameIndex only moves on when a transition
                    // half ends and forward becomes true again.
                    if (animator.forward ^= true) animator.frameIndex++;

                    AnimationView view = AnimationView.this;
                    if (!view.forVideo) {
                        // loop when not rendering video
                        if (animator.frameIndex >= view.pointCount) animator.frameIndex = 0;
                        animator.advance();
                    } else if (animator.frameIndex < view.pointCount) {
                        animator.advance();
                    } else {
                        // rendering has finished
                        if (view.videoListener != null) {
                            SlideShowProcessingDialogActivity owner = (SlideShowProcessingDialogActivity) view.videoListener;
                            // render the last frame, then process the output
                            owner.animationView.draw(owner.frameCanvas);
                            owner.new ExportChain(
                                    new SaveVideoTask(owner),
                                    new ShowFinalVideoTask(owner)
                            ).start();
                        }
                    }
                }
            };

            if (video) {
                // video mode: frames are stepped by a worker
                AnimationController.ProgressThread worker = next.progressThread;
                if (worker != null) {
                    worker.stopped = true;
                    next.progressThread = null;
                }
                // The worker steps exactly the frame count of this half.
                AnimationController.ProgressThread newWorker = next.new ProgressThread(next.frames);
                next.progressThread = newWorker;
                newWorker.step = 0;
                newWorker.posted = false;
                newWorker.start();
            } else {
                // preview mode
                ValueAnimator valueAnimator = next.animator;
                if (valueAnimator != null) {
                    valueAnimator.removeAllUpdateListeners();
                    next.animator.removeAllListeners();
                    next.animator.end();
                    next.animator = null;
                }
                (next.animator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(Math.round(next.seconds * 1000.0F));
                next.animator.setInterpolator(null);
                next.animator.addUpdateListener(new AnimationUpdateListener(next));
                next.animator.addListener(new AnimationEndListener(next));
                next.animator.start();
            }
        }

        /**
         * Applies the progress of the current segment half to the pan/zoom, the transition and the
         * overlay, and reports it to the preview and export listeners.
         */
        public final void applyProgress(final float progress) {
            // progress over the whole segment
            float frame = progress / 2.0f;
            final AnimationView listener = AnimationView.this;
            final MotionImageView view = listener.motionView;
            view.setPerformingMotionEnabled(true);
            final ChainedStackTraceLimiter pool = viewPool;
            if (!forward) {
                // the transition half is the second half of the segment
                frame += 0.5f;
                // no pan while the transition is running
                final BaseTransition trans = (BaseTransition) pool.fallback;
                if (trans != null) {
                    view.setPerformingMotionEnabled(!trans.isStarted);
                }
            }
            final MotionViewController tween = motionState;
            if (tween.enabled) {
                // update the current frame pan and zoom, eased by a cosine curve
                final float time = frame > 1.0f ? 1.0f : frame; // clamp to avoid overshoot
                // This is a cosine ease from 0 to 1: it gives 0 at time 0, 0.5 at 0.5 and 1 at 1,
                // so motion starts and ends slowly.
                float mod = (float) Math.cos((time + 1.0f) * Math.PI) / 2f + 0.5f;
                final FloatQuad target = tween.target;
                final MotionImageView motion = tween.motionView;
                // The pan interpolates from the start position toward the target, measured
                // relative to the view centre.
                motion.setMotionX((target.first - tween.width / 2 - tween.startX) * mod + tween.startX);
                motion.setMotionY((target.second - tween.height / 2 - tween.startY) * mod + tween.startY);
                motion.setMotionScaleX(AppUtils.scaleAndOffset(target.third, tween.startScaleX, mod, tween.startScaleX));
                motion.setMotionScaleY(AppUtils.scaleAndOffset(target.fourth, tween.startScaleY, mod, tween.startScaleY));
                if (motion.needsRedraw) motion.invalidate();
            }
            // apply transition effect
            if (!forward) {
                BaseTransition trans = (BaseTransition) pool.fallback;
                if (trans != null) {
                    trans.applyProgress(progress);
                }
            }

            // advance the Lottie overlay, one frame per call while exporting
            final LottieWaterView overlay = listener.lottieView;
            if (overlay.forVideo && overlay.enabled && overlay.loaded) {
                // When the current step's frames are used up, the next step length is taken. If
                // the steps are exhausted, the previous length is kept and the index keeps
                // growing.
                if (overlay.stepCounter > overlay.stepFrames) {
                    int stepIndex = overlay.stepIndex;
                    int[] stepLengths = overlay.frameCounts;
                    if (stepIndex < stepLengths.length) {
                        overlay.stepFrames = stepLengths[stepIndex];
                    }
                    overlay.stepIndex = stepIndex + 1;
                    overlay.stepCounter = 1;
                }
                // The progress runs from 1/stepFrames up to 1 within each step.
                overlay.drawable.setProgress((float) overlay.stepCounter / overlay.stepFrames);
                overlay.imageView.setImageDrawable(overlay.drawable);
                overlay.stepCounter++;
            }

            // animation duration progress
            if (listener.animationListener != null) {
                // sum the duration of the segments completed before the current one
                int compFrames = frameIndex - 1;
                float compDurtn = 0;
                if (listener.points != null && listener.points.size() == listener.pointCount && compFrames >= 0 && compFrames < listener.pointCount) {
                    for (int c = 0; c <= compFrames; c++) {
                        PointF p = (PointF) listener.points.get(c);
                        compDurtn += p.x + p.y;
                    }
                }
                // add the progress within the current segment
                PointF point = (PointF) listener.points.get(frameIndex);
                float part;
                if (forward) {
                    part = point.x;
                } else {
                    // In the transition half, the first half of this segment has already elapsed.
                    compDurtn += point.x;
                    part = point.y;
                }
                float elapsed = part * progress + compDurtn;
                // For example, segments of 1.7 s with frameIndex 1 in the transition half at
                // progress 0.5: elapsed = 0.85 * 0.5 + 1.7 + 0.85 = 2.975 s, which is 0.4375 of
                // 6.8 s.
                float fraction = elapsed / listener.duration;
                SlideShowScreen slideShowScreen = ((SlideShowScreen.ScreenCallbacks) listener.animationListener).screen;
                if (listener.isAnimated()) {
                    ProgressBar progressBar = slideShowScreen.videoProgressBar;
                    progressBar.setProgress((int) (fraction * progressBar.getMax()));
                } else {
                    slideShowScreen.videoProgressBar.setProgress(0);
                }
            }

            // video progress
            if (listener.videoListener != null) {
                SlideShowProcessingDialogActivity activity = (SlideShowProcessingDialogActivity) listener.videoListener;
                if (activity.animationView.isAnimated()) {
                    // While exporting, each frame holds the driver until VideoRenderTask has
                    // processed it.
                    activity.animationView.setVideoUpdateHeld(true);
                    activity.animationView.post(new VideoRenderTask(activity));
                }
                if (!activity.progressStarted) {
                    activity.waitingView.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.VISIBLE);
                }
                activity.progressStarted = true;
                // The percentage is based on the number of calls made so far over totalFrames.
                int percent = (int) ((float) ++activity.frameCounter / activity.animationView.getTotalFrames() * 100.0F);
                String text = activity.getResources().getString(R.string.Saving) + percent + "%...";
                activity.progressText.setText(text);
                activity.progressBar.setProgress(percent);
            }
        }

        /**
         * Prepares the pool and tween for a frame by binding the next bitmap pair and resetting the motion tween.
         */
        public final void showFrame(final int index) {

            AnimationView view = AnimationView.this;

            // Ensure the index doesn't exceed the frame count
            final int frameToDraw;
            // Indices past the last image wrap to the first image. The next bitmap also wraps, so
            // the last image transitions to the first.
            if (index >= view.frameCount) frameToDraw = 0; else frameToDraw = index;

            final Bitmap currentBitmap;
            currentBitmap = view.bitmaps[frameToDraw];

            final Bitmap nextBitmap;
            int nextIndx = frameToDraw + 1;
            if (nextIndx >= view.frameCount) nextIndx = 0;
            nextBitmap = view.bitmaps[nextIndx];

            // advance transitions selection and bind the current and next bitmaps to the new transition
            final ChainedStackTraceLimiter pool = viewPool;
            final List trans = (List) pool.limiters;
            if (trans != null && trans.size() > 0) {
                // Transitions are used round-robin, independent of the image index.
                pool.fallback = (BaseTransition) trans.get(pool.maxDepth);
                pool.maxDepth++;
                if (pool.maxDepth == trans.size()) pool.maxDepth = 0;
                ((BaseTransition) pool.fallback).bindPage(currentBitmap, nextBitmap, frameToDraw);

                // put the current bitmap back into the transition's container
                final BaseTransition curTrans = (BaseTransition) pool.fallback;
                final ImageView canvasView = curTrans.canvasView;
                final ViewGroup container = curTrans.container;
                // The canvas is removed and re-added so that the container shows the new current
                // bitmap.
                container.removeView(canvasView);
                canvasView.setImageBitmap(currentBitmap);
                container.addView(canvasView);
            }

            // initialize pan / zoom tween for this segment duration
            final float dur = ((PointF) points.get(index)).x + ((PointF) points.get(index)).y;

            // setup frame pan and zoom end values
            final MotionViewController mt = motionState;
            if (mt.enabled) {
                final MotionImageView mi = mt.motionView;
                mt.startX = mi.getMotionX();
                mt.startY = mi.getMotionY();
                mt.startScaleX = mi.getMotionScaleX();
                mt.startScaleY = mi.getMotionScaleY();

                // the pan target depends on the segment position: the centre or a point beside it
                final float step = dur * .025f;
                float zoom = 1f;
                final float width = mt.width;
                final float height = mt.height;
                final float halfWidth = width / 2f;
                final float halfHeight = height / 2f;
                PointF offset = new PointF(halfWidth, halfHeight);

                int navigate = index + 1;
                int finalFilm = pointCount - 1;
                // the last segment and most fourth segments stay centred without zoom
                if (navigate != pointCount && (navigate % 4 != 0 || navigate >= finalFilm)) {
                    // Remainders 0, 1 and 4 keep the centre but still zoom.
                    switch (navigate % 8) {
                        case 2:
                            offset = new PointF(halfWidth - width * step / 2f, halfHeight);
                            break;
                        case 3:
                            offset = new PointF(halfWidth, height * step / 2f + halfHeight);
                            break;
                        case 5:
                            offset = new PointF(width * step / 2f + halfWidth, halfHeight);
                            break;
                        case 6:
                            offset = new PointF(halfWidth - width * step / 2f, halfHeight);
                            break;
                        case 7:
                            offset = new PointF(halfWidth, halfHeight - height * step / 2f);
                            break;
                    }
                    zoom = step + 1f; // zoom according to segment time
                }
                mt.target = new FloatQuad(offset.x, offset.y, zoom, zoom);
            }
        }

    }

    /**
     * Starts the animation, the music and the watermark once the view has been laid out.
     */
    public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public boolean cancelled = false;

        @Override
        public final void onGlobalLayout() {
            final Runnable finalFrame = new Runnable() {
                @Override
                public final void run() {
                    if (!cancelled) {
                        AnimationView view = AnimationView.this;
                        // A state of 0 means the view was stopped before the posted runnable ran,
                        // so no animator is created.
                        if (view.state != 0) {
                            // create animator
                            view.animator = view.new FrameAnimator();
                            FrameAnimator fa = view.animator;
                            if (!fa.running) {
                                fa.advance();
                                fa.running = true;
                            }
                            // load the Lottie overlay
                            LottieWaterView overlay = view.lottieView;
                            if (overlay.enabled && !overlay.loaded) {
                                LottieTask<LottieComposition> task = LottieCompositionFactory.fromUrl(overlay.container.getContext(),
                                        LottieWaterView.particleUrl);
                                task.addListener(new CompositionLoadListener(overlay));
                                task.addFailureListener(new CompositionErrorListener());
                            }
                        }
                        // play the music, if any, from the beginning
                        AudioSettings audio = view.audioController;
                        if (audio.hasMusic && !audio.forVideo) {
                            MusicPlayer player = audio.musicPlayer;
                            MediaPlayer mp = player.player;
                            if (mp != null) {
                                // Music restarts from zero together with the first segment. A new
                                // fade thread replaces any existing one.
                                mp.seekTo(0);
                                player.player.start();
                                MusicPlayer.FadeThread fadeThread = player.fadeTask;
                                if (fadeThread != null) {
                                    fadeThread.stopped = true;
                                    fadeThread.player = null;
                                }
                                (player.fadeTask = player.new FadeThread(player.player)).start();
                            }
                        }

                        // set up the watermark
                        view.watermarkSize = new Size((int)(view.getWidth()*0.2F),(int)(view.getHeight()*0.08F));
                        if(view.watermarkEnabled && view.watermarkView==null) {
                            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(view.watermarkSize.getWidth(),view.watermarkSize.getHeight());
                            params.gravity = Gravity.TOP | Gravity.LEFT;
                            view.watermarkView = new ImageView(view.getContext());
                            view.watermarkView.setImageResource(R.drawable.pito_logo_water_mark);
                            view.addView(view.watermarkView, params);
                        }

                        // if already paused call pause
                        if (view.state == AnimationView.STATE_PAUSED) {
                            view.pause();
                        }
                        if (view.state != 0) {
                            // hide the thumbnail and show the duration
                            if (view.animationListener != null) {
                                SlideShowScreen slideShowScreen = ((SlideShowScreen.ScreenCallbacks) view.animationListener).screen;
                                slideShowScreen.findViewById(R.id.animation_thumb).setVisibility(View.GONE);

                                int dur = (int) (view.getDuration() * 1000.0F);
                                String time = ViewUtils.formatDuration(dur);
                                // A still image shows 0 as its duration.
                                String shown = !view.isAnimated() ? ViewUtils.formatDuration(0) : time; // a still image shows 0
                                slideShowScreen.videoDurationText.setText(shown);
                            }
                        }
                    }
                }
            };
            // run the final frame Runnable
            View view = AnimationView.this;
            view.post(finalFrame);
            // detach the LayoutListener from ViewTreeObserver
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    // - video management

    /**
     * update callback during export.
     * Registered by the export activity to advance the progress bar per frame.
     */
    public interface VideoListener {
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    /**
     * update callback during on-screen playback.
     * Registered by SlideShowScreen to advance the progress bar,
     * time label, and dismiss the selection thumbnail overlay.
     */
    public interface AnimationListener {
        void onImageShown(int imageIndex);

        void onFinished();
    }

    public void setAnimationListener(AnimationListener listener) {
        animationListener = listener;
    }

    // - configuration

    /** Selects between on-screen preview and video-export timing. */
    public void setForVideo(final boolean forVideo) {
        this.forVideo = forVideo;
        lottieView.forVideo = forVideo;
        audioController.forVideo = forVideo;
    }

    public void setAnimatingBitmaps(final Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
        this.frameCount = bitmaps.length;
    }

    public void setAnimationModel(final AnimationModel animationModel) {
        this.animationModel = animationModel;
    }

    public void setFrameRate(final float frameRate) { this.frameRate = frameRate; }

    /** Holds or releases video update drawing */
    public void setVideoUpdateHeld(final boolean videoUpdateHeld) {
        this.videoUpdateHeld = videoUpdateHeld;
        // The value is also pushed to the live driver. Later drivers copy the stored flag in
        // advance().
        if(animator!=null && animator.driver != null) animator.driver.cancelled = videoUpdateHeld;
    }

    /** Pauses or resumes video update timing. */
    public void setVideoUpdatePaused(final boolean videoUpdatePaused) {
        this.videoUpdatePaused = videoUpdatePaused;
        if(animator!=null && animator.driver != null) animator.driver.paused = videoUpdatePaused;
    }

    public void setWatermarkEnabled(final boolean watermarkEnabled) {
        this.watermarkEnabled = watermarkEnabled;
    }

    // -- queries

    /**
     * Returns the index of the image currently shown on screen.
     *
     * @return the index of the image currently shown on screen.
     */
    public int getCurrentlyShownImageIndex() {
        if (animator == null) return 0;
        int curFrame = animator.frameIndex;
        curFrame = (curFrame >= frameCount) ? 0 : curFrame;
        // during the transition half the next image is shown
        if (!animator.forward) curFrame = ((curFrame + 1 < frameCount)) ? curFrame + 1 : 0;
        return curFrame;
    }

    /**
     * Returns the timeline duration, in seconds, derived from the current frame points.
     *
     * @return the timeline duration, in seconds, derived from the current frame points.
     */
    public float getDuration() { return this.duration; }

    public float getMusicStartPosition() {
        return 0.0F;
    }

    public float getMusicEndPosition() {
        return audioController.musicEndPosition;
    }

    public float getMusicFadeDuration() {
        return audioController.fadeDuration;
    }

    public float getMusicDuration()        {
        return audioController.musicDuration;
    }

    /**
     * Returns the selected track URI, or {@code null} when no track is selected.
     *
     * @return the selected track URI, or {@code null} when no track is selected.
     */
    public Uri getMusicUri() {
        return audioController.musicUri;
    }

    /**
     * Returns the total animated frame count.
     *
     * @return the total animated frame count.
     */
    public int getTotalFrames() { return this.totalFrames; }

}
