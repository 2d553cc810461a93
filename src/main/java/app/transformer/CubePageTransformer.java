/*
 * Page transformer that shrinks and turns pages about their centre on the Y axis as they leave the
 * middle of a ViewPager, giving a cube-like swipe.
 */
package app.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class CubePageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        // Example: at position 0.5, scale is 0.75, rotation 15 degrees, and translationX is -0.095
        // times the width. Pages past position 1 are left untouched, while every position of 0 or
        // below takes the first branch.
        float scale = 0.5f + ((1.0f - Math.abs(position)) * 0.5f);
        float rotation = Math.abs(position) * 30.0f;
        if (position <= 0.0f) {
            page.setTranslationX(page.getWidth() * (-position) * 0.19f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setPivotX(page.getWidth() * 0.5f);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(rotation);
        } else if (position <= 1.0f) {
            page.setTranslationX(page.getWidth() * (-position) * 0.19f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setPivotX(page.getWidth() * 0.5f);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotation);
        }
    }
}
