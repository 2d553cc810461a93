/*
 * Brings in the new page as two masked halves that slide toward the centre from opposite sides
 * while fading in, with the full new image appearing behind them. The inherited secondView holds
 * that full image and starts GONE, so none of the new page shows at progress 0. The first
 * applyProgress call past 0 makes it visible and it then fades in.
 */
package app.transition;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import utils.BitmapHelper;
import app.easing.Easings;
import app.ui.blur.MotionImageView;

import pito.slideshow.videomaker.R;

public final class MidstTransition extends BaseTransition {
    private ImageView firstView;
    private ImageView leftSlideView;
    private ImageView rightSlideView;

    private final Bitmap midstLeftMask;
    private final Bitmap midstRightMask;

    public MidstTransition(MotionImageView container, int displayMode, int type) {
        super(container, type);

        midstLeftMask = bitmapUtils.loadResource(R.drawable.mask_midst_left);
        midstRightMask = bitmapUtils.loadResource(R.drawable.mask_midst_right);
    }

    @Override
    public final void bindPage(Bitmap fromBitmap, Bitmap toBitmap, int index) {
        super.bindPage(fromBitmap, toBitmap, index);

        firstView = new ImageView(context);
        secondView = new ImageView(context);
        leftSlideView = new ImageView(context);
        rightSlideView = new ImageView(context);

        container.addView(firstView);
        container.addView(secondView);
        secondView.setVisibility(View.GONE);
        container.addView(leftSlideView);
        container.addView(rightSlideView);

        firstView.setImageBitmap(fromBitmap);
        secondView.setImageBitmap(toBitmap);
        leftSlideView.setImageBitmap(BitmapHelper.maskBitmap(toBitmap, midstLeftMask));
        rightSlideView.setImageBitmap(BitmapHelper.maskBitmap(toBitmap, midstRightMask));
    }

    @Override
    public final void applyProgress(float progress) {
        this.progress = Easings.decelerate(progress);

        // With width 1000 and eased progress 0.5, the left piece sits at x -200 and the right at
        // 200; both reach 0 at progress 1.
        leftSlideView.setX(-width * 0.4f + (0 - (-width * 0.4f)) * this.progress);
        leftSlideView.setAlpha(0 + (1 * this.progress));

        rightSlideView.setX(width * 0.4f + (0 - width * 0.4f) * this.progress);
        rightSlideView.setAlpha(0 + (1 * this.progress));

        if (secondView != null && progress > 0) {
            // segmentProgress over 0..1 here is just decelerated raw progress, clamped to 0..1.
            secondView.setAlpha(0 + (1 * segmentProgress(0, 1, progress, "dec")));

            if (secondView.getVisibility() == View.GONE || secondView.getVisibility() == View.INVISIBLE)
                secondView.setVisibility(View.VISIBLE);
        }

        super.applyProgress(progress);
    }
}
