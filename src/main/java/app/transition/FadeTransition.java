/*
 * Cross-fades between pages: the new image is stacked over the old one and its alpha follows
 * accelerate-decelerate eased progress, so it fully covers the old page at progress 1.
 */
package app.transition;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.easing.Easings;
import app.ui.blur.MotionImageView;

public final class FadeTransition extends BaseTransition {
    private ImageView backView;
    private ImageView frontView;

    public FadeTransition(MotionImageView container, int displayMode, int type) {
        super(container, type);
    }

    @Override
    public final void bindPage(Bitmap fromBitmap, Bitmap toBitmap, int index) {
        super.bindPage(fromBitmap, toBitmap, index);

        backView = new ImageView(context);
        frontView = new ImageView(context);

        container.addView(backView);
        container.addView(frontView);

        backView.setImageBitmap(fromBitmap);
        frontView.setImageBitmap(toBitmap);
    }

    @Override
    public final void applyProgress(float progress) {
        this.progress = Easings.accelerateDecelerate(progress);

        // The back view keeps full alpha, so only the front needs changing.
        frontView.setAlpha(0 + (1 * this.progress));

        super.applyProgress(progress);
    }
}
