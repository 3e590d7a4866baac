/*
 * Declares the app-level Dagger component, which can inject BaseApplication and hands out the
 * ToastUtils that AppModule provides.
 */
package com.alrilia.ylx.di.component;

import com.alrilia.ylx.base.BaseApplication;
import com.alrilia.ylx.di.module.AppModule;
import com.alrilia.ylx.utils.ToastUtils;

import dagger.Component;

/**
 * App-wide objects from AppModule.
 */
@Component(modules = AppModule.class)
public interface AppCompontent {

    void inject(BaseApplication application);

    /**
     * For how each call is served, see DaggerAppCompontent.getToastUtils.
     */
    ToastUtils getToastUtils();
}
