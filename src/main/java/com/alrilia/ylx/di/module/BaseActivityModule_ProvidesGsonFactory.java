/*
 * A Dagger factory that adapts BaseActivityModule.providesGson to a Provider. Each get() calls the
 * module again, so any caching has to live in the module.
 */
package com.alrilia.ylx.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the module's Gson and rejects null.
 */
public final class BaseActivityModule_ProvidesGsonFactory implements Factory<Gson> {

    private final BaseActivityModule module;

    public BaseActivityModule_ProvidesGsonFactory(BaseActivityModule module) {
        // This is checked only when assertions are enabled; otherwise a null module fails later,
        // at the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public Gson get() {
        // A null from the module becomes an exception here instead of being injected.
        return Preconditions.checkNotNull(
            module.providesGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(BaseActivityModule module) {
        return new BaseActivityModule_ProvidesGsonFactory(module);
    }
}
