/*
 * Implements Dagger's MembersInjector for BaseActivity. It holds one provider for Gson and one for
 * APIService. On injectMembers, it writes a fresh get() from each provider into the activity's
 * gson and apiService fields.
 */
package com.alrilia.ylx.base;

import com.google.gson.Gson;
import com.alrilia.ylx.network.APIService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {

    private final Provider<Gson> gsonProvider;

    private final Provider<APIService> apiServiceProvider;


    public BaseActivity_MembersInjector(Provider<Gson> gsonProvider, Provider<APIService> apiServiceProvider) {
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<BaseActivity> create(Provider<Gson> gsonProvider, Provider<APIService> apiServiceProvider) {
        return new BaseActivity_MembersInjector(gsonProvider, apiServiceProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // A null target throws instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.gson = this.gsonProvider.get();
            instance.apiService = this.apiServiceProvider.get();
        }
    }

    /**
     * These static helpers each set one field from its provider, without the null check that
     * injectMembers makes.
     */
    public static void injectGson(BaseActivity instance, Provider<Gson> gsonProvider) {
        instance.gson = gsonProvider.get();
    }

    public static void injectApiService(BaseActivity instance, Provider<APIService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }
}
