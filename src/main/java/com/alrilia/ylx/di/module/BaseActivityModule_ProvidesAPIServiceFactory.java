/*
 * Adapts a BaseActivityModule to Dagger's Factory interface. Each get() calls providesAPIService,
 * so every injection receives a fresh APIService from that call, and a null result is rejected
 * with the message shown.
 */
package com.alrilia.ylx.di.module;

import com.alrilia.ylx.network.APIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvidesAPIServiceFactory implements Factory<APIService> {

    private final BaseActivityModule module;

    public BaseActivityModule_ProvidesAPIServiceFactory(BaseActivityModule module) {
        // This check only runs when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public APIService get() {
        return Preconditions.checkNotNull(
            module.providesAPIService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<APIService> create(BaseActivityModule module) {
        return new BaseActivityModule_ProvidesAPIServiceFactory(module);
    }
}
