/*
 * Adapts an AppModule to Dagger's Factory interface. Each get() delegates to providesToastUtils,
 * and Preconditions.checkNotNull rejects a null result with the message shown, so consumers never
 * receive null.
 */
package com.alrilia.ylx.di.module;

import com.alrilia.ylx.utils.ToastUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesToastUtilsFactory implements Factory<ToastUtils> {

    private final AppModule module;

    public AppModule_ProvidesToastUtilsFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ToastUtils get() {
        return Preconditions.checkNotNull(
            module.providesToastUtils(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ToastUtils> create(AppModule module) {
        return new AppModule_ProvidesToastUtilsFactory(module);
    }
}
