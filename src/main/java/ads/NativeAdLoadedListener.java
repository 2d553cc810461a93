/*
 * Native ad success callback built by NativeAdLoader.loadNativeAd. It hands each loaded NativeAd
 * to the AdCallback for binding, then attaches an EventInserter carrying the same context and ad
 * unit id to report that ad's paid events.
 */
package ads;

import app.ads.callbacks.AdCallback;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdCallback callback;
    public final Context context;
    public final String adUnitId;

    public NativeAdLoadedListener(AdCallback callback, Context context, String adUnitId) {
        this.callback = callback;
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        this.callback.bindAd(nativeAd);
        nativeAd.setOnPaidEventListener(new EventInserter(this.context, this.adUnitId, nativeAd));
    }
}
