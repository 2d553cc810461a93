/*
 * Shows only the new page with no animation: bindPage places the new image alone in the cleared
 * container, and applyProgress just runs the base step.
 */
package app.transition;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.ui.blur.MotionImageView;

public final class SingleTransition extends BaseTransition {
    private ImageView topView;

    public SingleTransition(MotionImageView container, int displayMode, int type) {
        super(container, type);
    }

    @Override
    public final void bindPage(Bitmap fromBitmap, Bitmap toBitmap, int index) {
        super.bindPage(fromBitmap, toBitmap, index);

        topView = new ImageView(context);
        container.addView(topView);
        topView.setImageBitmap(toBitmap);
    }

    @Override
    public final void applyProgress(float progress) {
        super.applyProgress(progress);
    }
}
