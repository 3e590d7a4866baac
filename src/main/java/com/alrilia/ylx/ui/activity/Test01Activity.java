/*
 * Shows the diy_share layout with no toolbar setup, and holds a helper that reports a share's
 * channel and location to the server together with the user's uid and token.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class Test01Activity extends BaseActivity {


    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.diy_share);
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {

    }

    /**
     * The bean's location is sent under the "model" key, next to its channel and the current uid
     * and token.
     */
    private void submitShareLocation(ShareParamsBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("channel", bean.getChannel());
        map.put("model", bean.getLocation());
        Call<BaseBean> call = apiService.shareSuccess(map);
        // The call runs asynchronously through enqueue; a response body is only logged, failures
        // are ignored, and nothing on screen reflects the result.
        call.enqueue(new retrofit2.Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Log.e("ShareSuccess", String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });

    }

}
