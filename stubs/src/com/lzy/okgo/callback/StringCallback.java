// Stand-in for OkGo 2.x StringCallback: receives the response body as a String on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    public abstract void onSuccess(String s, Call call, Response response);

    /** response is null when no response arrived (e.g. connection failure). */
    public void onError(Call call, Response response, Exception e) {
    }
}
