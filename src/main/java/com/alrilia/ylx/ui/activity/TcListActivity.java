/*
 * Lists every example of one group test page by page, given the test id in the KEY extra.
 * onActivityCreate exits early when there is no id. Otherwise it sets up the refresh view and the
 * paging listener and loads the first page. getData sends tid, flag and the listener's page to
 * getAllDemo.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.TcAnserListAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.TcDetailsBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnPageRefreshListener;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 团测的全部示例，extras: KEY 团测tid，flag（"1" 为语音回答），title。
 */
public class TcListActivity extends BaseActivity {

    private CommonRefreshView commonRefreshView;
    private TcAnserListAdapter adapter;
    private String tid;
    /**
     * Kept as received for the adapter; only the request replaces a null or empty value.
     */
    private String flag;
    private OnPageRefreshListener paging;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.tc_list_activity);
        tid = getIntent().getStringExtra("KEY");
        flag = getIntent().getStringExtra("flag");
        // Returns before any view or listener is set up, so getData never runs with a missing tid.
        if (TextUtils.isEmpty(tid)) {
            showToast("未获取到团测id");
            finish();
            return;
        }
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        adapter = new TcAnserListAdapter(mContext);
        adapter.setFlag(flag);
        paging = new OnPageRefreshListener(adapter) {
            @Override
            public void load() {
                getData();
            }
        };
        commonRefreshView.setOnCommonRecyclerRefreshListener(paging);
        commonRefreshView.setAdapterConfig(adapter);
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("tid", tid);
        // An absent flag is sent as "0", so the request always carries one, while the adapter
        // keeps the raw value, which may be null.
        map.put("flag", TextUtils.isEmpty(flag) ? "0" : flag);
        map.put("p", String.valueOf(paging.getPage()));
        Call<BaseBean<BaseList<List<TcDetailsBean.ExampleBean>>>> call = apiService.getAllDemo(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<BaseList<List<TcDetailsBean.ExampleBean>>>>() {
            @Override
            public void onSuccess(BaseBean<BaseList<List<TcDetailsBean.ExampleBean>>> baseBean) {
                super.onSuccess(baseBean);
                BaseList<List<TcDetailsBean.ExampleBean>> data = baseBean.getData();
                if (data != null) {
                    // Each page item is itself a list of ExampleBean, and these groups go to
                    // showPage without being flattened.
                    List<List<TcDetailsBean.ExampleBean>> list = data.getList();
                    Utils.showPage(adapter, list, paging.getPage(), data.getPages());
                }
            }

            @Override
            public void onFinish() {
                // Both this and onGetResult stop the refresh indicator, whichever of the two the
                // callback invokes.
                commonRefreshView.setRefreshing(false);
            }

            @Override
            public void onGetResult(BaseBean baseBean) {
                commonRefreshView.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        String title = getIntent().getStringExtra("title");
        // Falls back to a fixed title when the caller passes none.
        toolbar.setTitle(TextUtils.isEmpty(title) ? "全部示例" : title);
    }
}
