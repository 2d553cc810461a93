package app.adapter;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

public final class ParticleLottieListener implements LottieListener<LottieComposition> {
    public final ParticleListAdapter.ParticleViewHolder holder;

    /**
     * Holder whose thumbnail gets the particle animation once it loads.
     */
    public ParticleLottieListener(ParticleListAdapter.ParticleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResult(LottieComposition lottieComposition) {
        holder.animationView.setComposition(lottieComposition);
        // Particle thumbnails loop forever.
        holder.animationView.setRepeatCount(LottieDrawable.INFINITE);
        holder.animationView.playAnimation();
    }
}
