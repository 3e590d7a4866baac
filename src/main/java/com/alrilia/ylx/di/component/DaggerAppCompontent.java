/*
 * Dagger implementation of AppCompontent. The Builder must receive an AppModule, and initialize
 * wraps that module's ToastUtils provider method in a factory. getToastUtils reads from the
 * factory on each call, and inject has nothing to set.
 */
package com.alrilia.ylx.di.component;

import com.alrilia.ylx.base.BaseApplication;
import com.alrilia.ylx.di.module.AppModule;
import com.alrilia.ylx.di.module.AppModule_ProvidesToastUtilsFactory;
import com.alrilia.ylx.utils.ToastUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * AppCompontent built from an AppModule, which must be given.
 */
public final class DaggerAppCompontent implements AppCompontent {

    private Provider<ToastUtils> providesToastUtilsProvider;

    private DaggerAppCompontent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.providesToastUtilsProvider = AppModule_ProvidesToastUtilsFactory.create(builder.appModule);
    }

    @Override
    public void inject(BaseApplication application) {
        // BaseApplication has no @Inject members.
    }

    @Override
    public ToastUtils getToastUtils() {
        // No caching wrapper sits around the factory, so each call goes back to AppModule. Whether
        // the same ToastUtils comes back depends on the module.
        return providesToastUtilsProvider.get();
    }

    public static final class Builder {

        private AppModule appModule;

        private Builder() {
        }

        public AppCompontent build() {
            // Unlike the activity component, there is no default module here, so leaving appModule
            // unset makes build() throw IllegalStateException.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppCompontent(this);
        }

        public Builder appModule(AppModule appModule) {
            // Null is rejected here, so a module can be missing at build() only if this method was
            // never called.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
