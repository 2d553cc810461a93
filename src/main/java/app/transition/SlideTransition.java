/*
 * Slides the new page in from one edge while the old page moves half a screen the same way. The
 * direction is fixed per page in bindPage through cycleDirection, and applyProgress moves both
 * views with decelerated progress.
 */
package app.transition;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.easing.Easings;
import app.ui.blur.MotionImageView;

public final class SlideTransition extends BaseTransition {
    private ImageView firstView;
    private ImageView secondView4;

    public SlideTransition(MotionImageView container, int displayMode, int type) {
        super(container, type);
    }

    @Override
    public final void bindPage(Bitmap fromBitmap, Bitmap toBitmap, int index) {
        super.bindPage(fromBitmap, toBitmap, index);

        firstView = new ImageView(context);
        secondView4 = new ImageView(context);

        container.addView(firstView);
        container.addView(secondView4);

        firstView.setImageBitmap(fromBitmap);
        secondView4.setImageBitmap(toBitmap);

        cycleDirection();
    }

    @Override
    public final void applyProgress(float progress) {
        this.progress = Easings.decelerate(progress);

        // Directions 1 and 2 move along x, 3 and 4 along y; any other value leaves both views
        // still. With width 1080 and eased 0.5, case 1 puts the old page at x 270 and the new one
        // at -540.
        switch (direction) {
            case 1: {
                // width / 2 is integer division, so an odd width rounds down.
                firstView.setX(0 + ((width / 2 - 0) * this.progress));
                secondView4.setX(-width + ((0 - (-width)) * this.progress));
                break;
            }
            case 2: {
                firstView.setX(0 + ((-width / 2 - 0) * this.progress));
                secondView4.setX(width + (0 - width) * this.progress);
                break;
            }
            case 3: {
                firstView.setY(0 + (((height / 2) - 0) * this.progress));
                secondView4.setY(-height + (0f - (-height)) * this.progress);
                break;
            }
            case 4: {
                firstView.setY(0 + (((-height / 2) - 0f) * this.progress));
                secondView4.setY(height + (0 - height) * this.progress);
                break;
            }
        }

        super.applyProgress(progress);
    }
}
