package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import pito.slideshow.videomaker.comman.CustomGlide;
import utils.CustomRequestManager;

/**
 * What Glide's annotation processor generates for the app's Glide module (written by hand, as
 * the app has no annotation processing): Glide finds it by this name, runs CustomGlide and hands
 * out CustomRequestManager from Glide.with(...).
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CustomGlide appGlideModule = new CustomGlide();

    /**
     * Glide creates this reflectively through a Context constructor, so the signature stays even
     * though context is unused.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No library module is excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every RequestManager from Glide.with(...) is a CustomRequestManager built from the
        // factory's four arguments.
        return CustomRequestManager::new;
    }
}
