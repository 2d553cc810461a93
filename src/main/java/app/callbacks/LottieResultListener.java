/*
 * Receives the parsed Lottie composition for the slideshow screen, sets it on the screen's
 * lottieView, and plays it looping without end.
 */
package app.callbacks;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class LottieResultListener implements LottieListener
{
    private final SlideShowScreen screen;

    public LottieResultListener(SlideShowScreen activity)
    {
        screen = activity;
    }

    @Override
    public final void onResult(Object object)
    {
        // The listener is raw-typed, so the result arrives as Object; any other result type would
        // throw ClassCastException here.
        LottieComposition result = (LottieComposition) object;
        this.screen.lottieView.setComposition(result);
        this.screen.lottieView.setRepeatCount(LottieDrawable.INFINITE);
        this.screen.lottieView.playAnimation();
    }
}
