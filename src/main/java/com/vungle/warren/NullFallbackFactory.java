package com.vungle.warren;

/**
 * Factory whose create returns the shared ServiceLocator.fallbackInstance rather than building a
 * new object.
 */
public final class NullFallbackFactory extends ServiceLocator.ServiceFactory {
    public NullFallbackFactory() {
    }

    @Override
    public final Object create() {
        return ServiceLocator.fallbackInstance;
    }
}
