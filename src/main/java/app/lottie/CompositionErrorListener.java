/*
 * Lottie listener for composition failures; it casts the result to Throwable and otherwise ignores
 * it.
 */
package app.lottie;

import com.airbnb.lottie.LottieListener;

public final class CompositionErrorListener implements LottieListener {
    @Override
    public final void onResult(Object obj) {
        Throwable ex = (Throwable) obj;
    }
}
