/*
 * Receives a loaded promo Lottie composition and plays it on the given animation view, repeating
 * forever.
 */
package app.adapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

/**
 * Specifies a promo lottie listener of more apps
 */
public final class PromoLottieListener implements LottieListener<LottieComposition> {
    // reference of animation view
    public final LottieAnimationView lottieView;

    public PromoLottieListener(LottieAnimationView lottieView) {
        this.lottieView = lottieView;
    }

    @Override
    public final void onResult(LottieComposition lottieComposition) {

        // Each successful load replaces whatever composition the view had and restarts looping
        // playback.
        lottieView.setComposition(lottieComposition);
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        lottieView.playAnimation();
    }
}
