/*
 * Base for page transitions that animate from one bitmap to the next inside a MotionImageView.
 * bindPage stores the two pages and clears the container, and subclasses call it before adding
 * their own views. applyProgress is then driven with values from 0 to 1, and each subclass ends it
 * with the base call. segmentProgress gives a sub-range of progress its own 0..1 value.
 */
package app.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import utils.BitmapHelper;
import app.easing.Easings;
import app.ui.blur.MotionImageView;

public class BaseTransition {
    public final Context context;
    public final MotionImageView container;
    public final BitmapHelper bitmapUtils;
    public final ImageView canvasView;

    public int index;
    public int count;
    public Bitmap toBitmap;
    public Bitmap fromBitmap;

    public ImageView secondView;

    public boolean isAutoDirection = false;
    public int direction;
    public final int width;
    public final int height;
    public boolean isStarted = false;

    public float progress;

    public BaseTransition(MotionImageView container, int type) {
        this.context = container.getContext();
        this.bitmapUtils = new BitmapHelper(context);

        this.container = container;
        // These are read once here, so they are 0 if the container has not been laid out yet;
        // every subclass positions and sizes views from them.
        this.width = container.getWidth();
        this.height = container.getHeight();
        this.canvasView = new ImageView(context);

        direction = type;
        // -150 lets the direction follow the page index (see cycleDirection)
        if (type == -150)
            isAutoDirection = true;
    }

    // Maps progress inside [rangeStart, rangeStart + rangeSize] to 0..1, optionally eased
    public static float segmentProgress(float rangeStart, float rangeSize, float progress, String easing) {
        float start = Math.max(0, rangeStart);

        if (progress <= start) return 0;
        if (rangeSize <= 0) return 1;

        // For example, start 0.4, size 0.6 and progress 0.7 give 0.5 before easing; an
        // unrecognised easing name leaves the value linear, and acc turns 0.5 into 0.0625.
        float ratio = (progress - start) / rangeSize;
        ratio = Math.max(0, ratio);
        ratio = Math.min(ratio, 1);

        if (easing != null) {
            switch (easing) {
                case "accdec" -> ratio = Easings.accelerateDecelerate(ratio);
                case "dec" -> ratio = Easings.decelerate(ratio);
                case "acc" -> ratio = (float) Math.pow(ratio, 4);
            }
        }

        return ratio;
    }

    public final void cycleDirection() {
        if (!isAutoDirection) return;

        // Indexes 0 to 4 give directions 1, 2, 3, 4, 1; on the last of more than four pages a 1 or
        // 2 becomes 3, e.g. count 6, index 5 gives 2, then 3.
        direction = (index % 4) + 1;
        if (index == count - 1 && count > 4 && direction <= 2) {
            direction = 3;
        }
    }

    public void applyProgress(float progress) {
        container.removeView(canvasView);
    }

    public void bindPage(Bitmap fromBitmap, Bitmap toBitmap, int index) {
        this.toBitmap = toBitmap;
        this.fromBitmap = fromBitmap;
        this.index = index;

        container.removeAllViews();
    }
}
