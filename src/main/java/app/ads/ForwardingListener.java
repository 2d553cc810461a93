package app.ads;

import app.ads.callbacks.AdCallback;

/**
 * Passes start and click events straight to the wrapped callback; a failed load reaches the
 * delegate only as a null check.
 */
public final class ForwardingListener extends AdCallback {
    public final AdCallback delegate;

    public ForwardingListener(AdCallback delegate) {
        super(3);
        this.delegate = delegate;
    }

    @Override
    public final void onStart() {
        this.delegate.onStart();
    }

    @Override
    public final void onAdFailedToLoad() {
        this.delegate.getClass();
    }

    @Override
    public final void onAdClicked() {
        this.delegate.onAdClicked();
    }
}
