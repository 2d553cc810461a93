package app.lottie;

import android.graphics.Canvas;

import com.airbnb.lottie.LottieDrawable;

/**
 * Draws exactly as LottieDrawable; the override adds no behavior.
 */
public final class LottieDrawableWrapper extends LottieDrawable {
    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
