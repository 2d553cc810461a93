/*
 * Flips a card from the old page to the new one over a blurred cross-fade. frontFrame holds the
 * old and new images, blurred and tinted by blurView; flipFrame, on top, holds the old page and a
 * mirrored copy of the new one. It turns 180 degrees about X or Y while it shrinks and regrows.
 * bindPage picks the flip direction after cycleDirection, and applyProgress swaps the visible face
 * of flipFrame halfway through eased progress.
 */
package app.transition;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import utils.BitmapHelper;
import androidx.core.content.ContextCompat;
import app.easing.Easings;
import app.ui.blur.BlurView;
import app.ui.blur.MotionImageView;

import pito.slideshow.videomaker.R;

public final class FlipTransition extends BaseTransition {
    private ImageView backView;
    private ImageView backFlippedView;

    private ImageView frontView;
    private ImageView frontSecondView;
    private FrameLayout frontFrame;
    private BlurView blurView;
    private FrameLayout flipFrame;
    private String flipDirection = "";

    public FlipTransition(MotionImageView container, int displayMode, int type) {
        super(container, type);
    }

    @Override
    public final void bindPage(Bitmap fromBitmap, Bitmap toBitmap, int index) {
        super.bindPage(fromBitmap, toBitmap, index);

        frontFrame = new FrameLayout(context);
        blurView = new BlurView(context);
        flipFrame = new FrameLayout(context);

        container.addView(frontFrame);
        container.addView(blurView);
        blurView.setOverlayColor(ContextCompat.getColor(context, R.color.blurViewOverlayColorFlip));
        blurView.setBlurredView(frontFrame);

        container.addView(flipFrame);

        frontView = new ImageView(context);
        frontSecondView = new ImageView(context);

        frontFrame.addView(frontView);
        frontFrame.addView(frontSecondView);

        backFlippedView = new ImageView(context);
        backView = new ImageView(context);

        flipFrame.addView(backFlippedView);
        flipFrame.addView(backView);

        frontView.setImageBitmap(fromBitmap);
        frontSecondView.setImageBitmap(toBitmap);

        float scale = context.getResources().getDisplayMetrics().density;
        // Camera distance is scaled by screen density so the 3D perspective looks alike on
        // different displays.
        flipFrame.setCameraDistance(5500f * scale);
        cycleDirection();

        // Directions 1 to 4 map to right, left, up and down; any other value leaves flipDirection
        // empty, so applyProgress rotates nothing.
        switch (direction) {
            case 1 -> flipDirection = "right";
            case 2 -> flipDirection = "left";
            case 3 -> flipDirection = "up";
            case 4 -> flipDirection = "down";
        }

        String axis = "";

        if (flipDirection.equals("right") || flipDirection.equals("left"))
            axis = "x";
        else if (flipDirection.equals("up") || flipDirection.equals("down"))
            axis = "y";

        // The new page is mirrored in advance because it shows on the back of the turning frame,
        // which would otherwise appear reversed once past 90 degrees.
        backFlippedView.setImageBitmap(BitmapHelper.flipBitmap(axis, toBitmap));
        backView.setImageBitmap(fromBitmap);
    }

    @Override
    public final void applyProgress(float progress) {
        this.progress = Easings.accelerateDecelerate(progress);

        frontSecondView.setAlpha(0 + (1 * this.progress));
        blurView.invalidate();

        switch (flipDirection) {
            case "right" -> flipFrame.setRotationY(0 + (180 * this.progress));
            case "left" -> flipFrame.setRotationY(0 + (-180 * this.progress));
            case "up" -> flipFrame.setRotationX(0 + (180 * this.progress));
            case "down" -> flipFrame.setRotationX(0 + (-180 * this.progress));
        }

        // The branch tests raw progress but scales by eased progress: eased 0.3 gives 1 - 0.35 *
        // 0.3 = 0.895, and in the second branch eased 0.8 gives 0.65 + 0.28 = 0.93, reaching 1 at
        // the end.
        if (progress <= 0.5f) {
            flipFrame.setScaleX(1 + ((0.65f - 1) * this.progress));
            flipFrame.setScaleY(1 + ((0.65f - 1) * this.progress));
        } else {
            flipFrame.setScaleX(0.65f + ((1 - 0.65f) * this.progress));
            flipFrame.setScaleY(0.65f + ((1 - 0.65f) * this.progress));
        }

        // Eased progress picks the face: from 0.5 the mirrored new page shows and rises from alpha
        // 0.2 to 1 (eased 0.75 maps to 0.5 before its own easing), while below 0.5 the old page
        // fades out. this.progress is overwritten here with the sub-range value.
        if (this.progress >= 0.5f) {
            backFlippedView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.GONE);

            this.progress = segmentProgress(0.5f, 0.5f, this.progress, "accdec");
            backFlippedView.setAlpha(0.2f + (0.8f * this.progress));
        } else {
            backFlippedView.setVisibility(View.GONE);
            backView.setVisibility(View.VISIBLE);

            this.progress = segmentProgress(0.0f, 0.5f, this.progress, "accdec");
            backView.setAlpha(1 + (-1 * this.progress));
        }

        super.applyProgress(progress);
    }
}
