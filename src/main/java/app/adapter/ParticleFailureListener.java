/*
 * Receives failed Lottie loads of particle thumbnails and does nothing with them.
 */
package app.adapter;

import com.airbnb.lottie.LottieListener;

public final class ParticleFailureListener implements LottieListener<Throwable> {

    @Override
    public final void onResult(Throwable throwable) {

    }
}
