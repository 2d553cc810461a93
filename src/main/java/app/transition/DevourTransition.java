/*
 * Zooms three layers of the new page in over the old one: the full image plus two copies cut out
 * by different masks, each starting larger and shrinking to normal size. The masks are loaded once
 * per instance and applied to each new page's bitmap in bindPage; applyProgress sets the scales
 * from decelerated progress.
 */
package app.transition;

import android.graphics.Bitmap;
import android.widget.ImageView;

import utils.BitmapHelper;
import app.easing.Easings;
import app.ui.blur.MotionImageView;

import pito.slideshow.videomaker.R;

public final class DevourTransition extends BaseTransition {
    private ImageView backView;

    private ImageView outerView;
    private ImageView middleView;
    private ImageView innerView;

    private final Bitmap devourMaskOne;
    private final Bitmap devourMaskTwo;

    public DevourTransition(MotionImageView container, int displayMode, int type) {
        super(container, type);

        devourMaskOne = bitmapUtils.loadResource(R.drawable.mask_devour_1);
        devourMaskTwo = bitmapUtils.loadResource(R.drawable.mask_devour_2);
    }

    @Override
    public final void bindPage(Bitmap fromBitmap, Bitmap toBitmap, int index) {
        super.bindPage(fromBitmap, toBitmap, index);

        backView = new ImageView(context);
        innerView = new ImageView(context);
        middleView = new ImageView(context);
        outerView = new ImageView(context);

        // The order sets stacking: the old page at the bottom and the outer masked layer on top.
        container.addView(backView);
        container.addView(innerView);
        container.addView(middleView);
        container.addView(outerView);

        backView.setImageBitmap(fromBitmap);
        innerView.setImageBitmap(toBitmap);
        middleView.setImageBitmap(BitmapHelper.maskBitmap(toBitmap, devourMaskOne));
        outerView.setImageBitmap(BitmapHelper.maskBitmap(toBitmap, devourMaskTwo));
    }

    @Override
    public final void applyProgress(float progress) {
        this.progress = Easings.decelerate(progress);

        // Scales fall from 1.5, 2.5 and 4.0 to 1 at progress 1; at an eased 0.5 they are 1.25,
        // 1.75 and 2.5.
        innerView.setScaleX(1.5f + (-0.5f * this.progress));
        innerView.setScaleY(1.5f + (-0.5f * this.progress));
        middleView.setScaleX(2.5f + (-1.5f * this.progress));
        middleView.setScaleY(2.5f + (-1.5f * this.progress));
        outerView.setScaleX(4.0f + (-3.0f * this.progress));
        outerView.setScaleY(4.0f + (-3.0f * this.progress));

        super.applyProgress(progress);
    }
}
