/*
 * Plays a repeating 3D flip of a watermark image inside a FrameLayout. The constructor replaces
 * the container's children with one ImageView and decodes the two bitmaps. startFlipAnimation runs
 * one flip; when that flip ends without being cancelled, it toggles showSecondLogo, calls
 * updateVisibility to reset the view and starts the next flip. The container stays invisible until
 * the first updateVisibility.
 */
package utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import pito.slideshow.videomaker.R;

public final class LogoFlipAnimator {
    public final ImageView imageView;
    public final Bitmap removeBitmap;
    public final Bitmap logoBitmap;
    public ValueAnimator animator;
    public boolean enabled = true;
    public final FrameLayout container;

    /**
     * Chooses which bitmap is shown; toggled once per completed flip.
     */
    public boolean showSecondLogo;

    /**
     * Set once the mirrored bitmap for the current flip is built, so it is created only once per
     * flip; updateVisibility clears it.
     */
    public boolean mirrorCreated;

    public LogoFlipAnimator(FrameLayout frameLayout) {
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.INVISIBLE);
        container = frameLayout;

        imageView = new ImageView(container.getContext());
        container.addView(imageView);

        // A camera distance scaled by screen density keeps the perspective of the Y rotation mild
        // on any display.
        imageView.setCameraDistance(imageView.getContext().getResources().getDisplayMetrics().density * 4500f);

        Context context = container.getContext();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inScaled = false;
        options.inDither = true;
        if (Build.VERSION.SDK_INT >= 26) {
            options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        }
        options.inJustDecodeBounds = false;
        logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pito_logo_water_mark, options);
        options.inJustDecodeBounds = false;
        removeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.remove, options);
    }

    public final void startFlipAnimation() {
        // Each call builds a new animator and replaces the field; it waits 2 s, then flips over
        // 600 ms.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(null);
        animator.setStartDelay(2000);
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();

                float offset = 1f;
                float scaleDelta;
                // Scale dips and recovers across the flip. At 0 it is 1.0; at 0.5 it is 1 - 0.175
                // = 0.825; just after 0.5 it is 0.65 + 0.175 = 0.825; at 1 it is 0.65 + 0.35 =
                // 1.0. The two halves therefore join without a jump.
                if (animatedValue <= 0.5f) {
                    scaleDelta = -0.35000002f * animatedValue;
                } else {
                    // Past half of the flip, show the mirrored image so it reads correctly from behind
                    if (!mirrorCreated) {
                        Bitmap currentBitmap = showSecondLogo ? removeBitmap : logoBitmap;

                        Matrix matrix = new Matrix();
                        matrix.postScale(-1, 1, (float) currentBitmap.getWidth() / 2, (float) currentBitmap.getHeight() / 2);
                        Bitmap bitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);

                        imageView.setImageBitmap(bitmap);
                        mirrorCreated = true;
                    }
                    offset = 0.65f;
                    scaleDelta = 0.35000002f * animatedValue;
                }
                float scale = scaleDelta + offset;
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                // Rotation runs from 0° to 180°, so the image is edge-on at the midpoint.
                imageView.setRotationY((animatedValue * 180) + 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Per-animator flag, so a cancel stops only the loop this animator belongs to.
            public boolean cancelled;

            @Override
            public final void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A cancel ends the loop here; it also fires this end callback.
                if (cancelled) return;
                showSecondLogo = !showSecondLogo;
                updateVisibility();
                startFlipAnimation();
            }
        });
        animator.start();
    }

    public final void updateVisibility() {
        // enabled controls only visibility; the flip loop keeps running either way. When the view
        // is shown, its scale, rotation and image are reset so the next flip starts flat.
        if (enabled) {
            container.setVisibility(View.VISIBLE);
            mirrorCreated = false;
            imageView.setScaleX(1f);
            imageView.setScaleY(1f);
            imageView.setRotationY(0);
            imageView.setImageBitmap(showSecondLogo ? logoBitmap : removeBitmap);
            return;
        }
        container.setVisibility(View.GONE);
    }
}
