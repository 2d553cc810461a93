/*
 * Cross-fades from the old page to the new one while a tinted blur layer flashes in and out over
 * them. Both images sit inside blurTarget, which the BlurView blurs and overlays with the flash
 * colour. applyProgress fades the new image in, raises the blur view's alpha over the first 40% of
 * progress and lowers it again over the rest.
 */
package app.transition;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import app.easing.Easings;
import app.slideshow.transition.ViewUtils;
import app.ui.blur.BlurView;
import app.ui.blur.MotionImageView;

import pito.slideshow.videomaker.R;

public final class BlurFlashTransition extends BaseTransition {
    private ImageView firstView;
    private ImageView secondView2;

    private BlurView blurView;
    private FrameLayout blurTarget;

    public BlurFlashTransition(MotionImageView container, int displayMode, int type) {
        super(container, type);
    }

    @Override
    public final void bindPage(Bitmap fromBitmap, Bitmap toBitmap, int index) {
        super.bindPage(fromBitmap, toBitmap, index);

        blurTarget = new FrameLayout(context);
        blurView = new BlurView(context);

        container.addView(blurTarget);
        ViewUtils.setSize(blurTarget, width, height);

        container.addView(blurView);
        blurView.setOverlayColor(ContextCompat.getColor(context, R.color.blurViewOverlayColorFlash));
        blurView.setBlurredView(blurTarget);

        firstView = new ImageView(context);
        secondView2 = new ImageView(context);

        blurTarget.addView(firstView);
        blurTarget.addView(secondView2);

        firstView.setImageBitmap(fromBitmap);
        secondView2.setImageBitmap(toBitmap);
    }

    @Override
    public final void applyProgress(float progress) {
        this.progress = Easings.accelerateDecelerate(progress);

        secondView2.setAlpha(0 + (1 * this.progress));
        // The blurred content changed through the child's alpha, so the blur view is asked to
        // redraw.
        blurView.invalidate();

        // The test uses raw progress: at 0.2 the first range gives 0.5 before easing, and both
        // branches meet at alpha 1 at 0.4.
        if (progress <= 0.40) {
            this.progress = segmentProgress(0, 0.4f, progress, "accdec");
            blurView.setAlpha(0 + (1 * this.progress));
        } else {
            this.progress = segmentProgress(0.40f, 0.6f, progress, "accdec");
            blurView.setAlpha(1 + (-1 * this.progress));
        }

        super.applyProgress(progress);
    }
}
