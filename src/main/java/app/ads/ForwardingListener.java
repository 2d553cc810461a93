package app.ads;

import app.ads.callbacks.AdCallback;

/**
 * Passes start and error events straight to the wrapped callback; the empty event reaches the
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
    public final void onEmpty() {
        this.delegate.getClass();
    }

    @Override
    public final void onError() {
        this.delegate.onError();
    }
}
