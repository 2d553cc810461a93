/*
 * Holds a NativeAdManager and an AdConfig as an AdCallback built with 2; bind() only null-checks
 * both, throwing NullPointerException if either is null.
 */
package app.ads;

import app.ads.callbacks.AdCallback;

import config.AdConfig;

public final class AdBinding extends AdCallback {
    public final NativeAdManager manager;
    public final AdConfig settings;

    public AdBinding(NativeAdManager adManager, AdConfig config) {
        super(2);
        this.manager = adManager;
        this.settings = config;
    }

    @Override
    public final void bind() {
        this.manager.getClass();
        this.settings.getClass();
    }
}
