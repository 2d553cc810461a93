/*
 * Cancels ViewPager's horizontal offset and moves pages along Y instead, so position 1 sits one
 * page height below.
 */
package app.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class TranslatePageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View view, float position) {
        view.setTranslationX(view.getWidth() * (-position));
        view.setTranslationY(position * view.getHeight());
    }
}
