/*
 * Builds one ToastUtils from the application when the module is constructed. Every
 * providesToastUtils call then returns that same instance, so all Dagger consumers share it.
 */
package com.alrilia.ylx.di.module;

import com.alrilia.ylx.base.BaseApplication;
import com.alrilia.ylx.utils.ToastUtils;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private BaseApplication mBaseApplication;
    private ToastUtils toastUtils;

    public AppModule(BaseApplication application) {
        this.mBaseApplication = application;
        this.toastUtils = ToastUtils.createToast(application);
    }

    @Provides
    public ToastUtils providesToastUtils() {
        return this.toastUtils;
    }

}
