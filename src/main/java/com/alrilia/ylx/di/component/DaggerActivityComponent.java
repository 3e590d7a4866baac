/*
 * Dagger implementation of ActivityComponent. The Builder supplies a BaseActivityModule,
 * initialize wraps the module's Gson and APIService provider methods in factories, and a members
 * injector built from those two providers fills a BaseActivity's fields. No caching wrapper sits
 * around the factories, so each inject call goes back to the module's provider methods.
 */
package com.alrilia.ylx.di.component;

import com.google.gson.Gson;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseActivity_MembersInjector;
import com.alrilia.ylx.di.module.BaseActivityModule;
import com.alrilia.ylx.di.module.BaseActivityModule_ProvidesAPIServiceFactory;
import com.alrilia.ylx.di.module.BaseActivityModule_ProvidesGsonFactory;
import com.alrilia.ylx.network.APIService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * ActivityComponent built from a BaseActivityModule, a new one when none is given.
 */
public final class DaggerActivityComponent implements ActivityComponent {

    private Provider<Gson> providesGsonProvider;

    private Provider<APIService> providesAPIServiceProvider;

    private MembersInjector<BaseActivity> baseActivityMembersInjector;

    private DaggerActivityComponent(Builder builder) {
        // This is checked only when assertions are enabled at runtime.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * This is the same as builder().build(), so it always uses a newly created BaseActivityModule.
     */
    public static ActivityComponent create() {
        return new Builder().build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The two providers are assigned first because the injector below is built from them; if
        // this order were swapped, the injector would receive nulls.
        this.providesGsonProvider = BaseActivityModule_ProvidesGsonFactory.create(builder.baseActivityModule);
        this.providesAPIServiceProvider = BaseActivityModule_ProvidesAPIServiceFactory.create(builder.baseActivityModule);
        this.baseActivityMembersInjector =
                BaseActivity_MembersInjector.create(providesGsonProvider, providesAPIServiceProvider);
    }

    @Override
    public void inject(BaseActivity activity) {
        // Sets the activity's gson and apiService fields from the providers, so it must run before
        // those fields are read.
        baseActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {

        private BaseActivityModule baseActivityModule;

        private Builder() {
        }

        public ActivityComponent build() {
            // An unset module is replaced by a default one, so build() here never fails for lack
            // of a module.
            if (baseActivityModule == null) {
                this.baseActivityModule = new BaseActivityModule();
            }
            return new DaggerActivityComponent(this);
        }

        public Builder baseActivityModule(BaseActivityModule baseActivityModule) {
            // Null is rejected at once instead of letting build() substitute a default.
            this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
            return this;
        }
    }
}
