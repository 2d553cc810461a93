package app.ads;

import app.ads.callbacks.AdCallback;

/**
 * Relays start and click events to the delegate; for a failed load the delegate is only checked
 * for null.
 */
public final class RelayListener extends AdCallback {
    public final AdCallback delegate;

    public RelayListener(AdCallback delegate) {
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
