package com.alrilia.ylx.di.component;

import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.di.module.BaseActivityModule;

import dagger.Component;

/**
 * Injects gson and apiService into every BaseActivity.
 */
@Component(modules = BaseActivityModule.class)
public interface ActivityComponent {

    void inject(BaseActivity activity);
}
