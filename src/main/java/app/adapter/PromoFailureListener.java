package app.adapter;

import com.airbnb.lottie.LottieListener;

// failed promo animation lottie listener
public final class PromoFailureListener implements LottieListener<Throwable> {

    @Override
    public final void onResult(Throwable throwable) {

    }
}
