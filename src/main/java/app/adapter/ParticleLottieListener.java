/*
 * Plays a loaded particle composition on a row's thumbnail, looping without end, but only if the
 * row still shows the URL the load was started for.
 */
package app.adapter;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

public final class ParticleLottieListener implements LottieListener<LottieComposition> {
    public final ParticleListAdapter.ParticleViewHolder holder;
    public final String url;

    /**
     * Holder whose thumbnail gets the particle animation once it loads, if it still shows url.
     */
    public ParticleLottieListener(ParticleListAdapter.ParticleViewHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public final void onResult(LottieComposition lottieComposition) {
        // Example: a row bound to URL A is rebound to B before A loads; when A arrives, holder.url
        // is B, so the result is dropped.
        if (!url.equals(holder.url)) return;
        holder.animationView.setComposition(lottieComposition);
        holder.animationView.setRepeatCount(LottieDrawable.INFINITE);
        holder.animationView.playAnimation();
    }
}
