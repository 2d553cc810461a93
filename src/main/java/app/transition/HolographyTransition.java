/*
 * Cross-fades to the new page with a drifting band: one mask cuts matching pieces from the old and
 * new images. Those pieces move vertically in opposite directions while the old piece fades out
 * and the new piece and the full new image fade in. The mask loads once per instance and is
 * applied to each page's bitmaps in bindPage.
 */
package app.transition;

import android.graphics.Bitmap;
import android.widget.ImageView;

import utils.BitmapHelper;
import app.easing.Easings;
import app.ui.blur.MotionImageView;

import pito.slideshow.videomaker.R;

public final class HolographyTransition extends BaseTransition {
    private ImageView firstView;
    private ImageView secondView3;

    private final Bitmap holographyMask1;
    private ImageView firstMaskedView;
    private ImageView secondMaskedView;

    public HolographyTransition(MotionImageView container, int displayMode, int type) {
        super(container, type);

        holographyMask1 = bitmapUtils.loadResource(R.drawable.holography_mask_1);
    }

    @Override
    public final void bindPage(Bitmap fromBitmap, Bitmap toBitmap, int index) {
        super.bindPage(fromBitmap, toBitmap, index);

        firstView = new ImageView(context);
        container.addView(firstView);

        firstView.setImageBitmap(fromBitmap);

        secondView3 = new ImageView(context);
        container.addView(secondView3);

        secondView3.setImageBitmap(toBitmap);

        firstMaskedView = new ImageView(context);
        secondMaskedView = new ImageView(context);

        container.addView(firstMaskedView);
        container.addView(secondMaskedView);

        Bitmap firstMask = BitmapHelper.maskBitmap(fromBitmap, holographyMask1);
        Bitmap secondMask = BitmapHelper.maskBitmap(toBitmap, holographyMask1);

        firstMaskedView.setImageBitmap(firstMask);
        secondMaskedView.setImageBitmap(secondMask);
    }

    @Override
    public final void applyProgress(float progress) {
        this.progress = Easings.accelerateDecelerate(progress);

        // With height 1000, the old piece moves from y 1 to 50 and the new piece from -50 to 0 as
        // eased progress goes from 0 to 1.
        firstMaskedView.setY(1 + ((height * 0.05f - 1) * this.progress));
        firstMaskedView.setAlpha(1 + (-1 * this.progress));

        secondMaskedView.setY(-height * 0.05f + (0 - (-height * 0.05f)) * this.progress);
        secondMaskedView.setAlpha(0 + (1 * this.progress));

        // The full new image lies beneath both pieces and fades in with them, so the page is
        // complete at progress 1.
        secondView3.setAlpha(0 + (1 * this.progress));

        super.applyProgress(progress);
    }
}
