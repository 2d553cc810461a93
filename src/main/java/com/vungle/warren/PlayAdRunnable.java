/*
 * Runs one play attempt from the holder. If the error flag is set, it reports AdError code 1
 * through Vungle.onPlayError. Otherwise it passes the holder's advertisement, size, config and
 * callback to Vungle.renderAd.
 */
package com.vungle.warren;

public final class PlayAdRunnable implements Runnable {

    public final PlayAdCallbackHolder callback;

    public PlayAdRunnable(PlayAdCallbackHolder playAdCallbackHolder) {
        this.callback = playAdCallbackHolder;
    }

    @Override
    public final void run() {
        PlayAdCallbackHolder holder = callback;
        if (holder.isError) {
            Vungle.onPlayError(holder.this$0.placementId, holder.this$0.adSize, new com.vungle.warren.error.AdError(1));
        } else {
            Vungle.renderAd(holder.advertisement, holder.this$0.adSize, holder.adConfig, holder.playAdCallback);
        }
    }
}
