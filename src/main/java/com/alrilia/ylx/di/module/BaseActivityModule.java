/*
 * Supplies a new Gson on every request, and an APIService built by the shared RetrofitClient
 * instance's create call each time one is asked for.
 */
package com.alrilia.ylx.di.module;

import com.google.gson.Gson;
import com.alrilia.ylx.network.APIService;
import com.alrilia.ylx.utils.RetrofitClient;

import dagger.Module;
import dagger.Provides;

@Module
public class BaseActivityModule {

    @Provides
    public Gson providesGson() {
        return new Gson();
    }

    @Provides
    public APIService providesAPIService() {
        return RetrofitClient.getInstance().create(APIService.class);
    }

}
