package com.alrilia.ylx.callback;

import com.alrilia.ylx.base.BaseBean;

/**
 * Answer of a request run through BaseActivity.executeHttp. Every method does nothing by default,
 * so callers override only what they need.
 */
public abstract class HttpCallback<T extends BaseBean> {

    public void onSuccess(T t) {
    }

    public void onFinish() {
    }

    public void onFailure(Throwable t) {
    }

    public void onGetResult(BaseBean baseBean) {
    }
}
