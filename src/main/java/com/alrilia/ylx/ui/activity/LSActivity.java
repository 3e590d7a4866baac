/*
 * Shows the chat record of one order, whose id arrives as the "doid" intent extra, page by page.
 * The CommonRefreshView drives an OnPageRefreshListener whose load() calls getData. getData sends
 * uid, token, doid and the listener's current page, and hands the returned list and page count to
 * Utils.showPage.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.LsAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.ChatListData;
import com.alrilia.ylx.bean.ChatListItem;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnPageRefreshListener;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 订单聊天记录（doid），分页加载。
 */
public class LSActivity extends BaseActivity {

    private CommonRefreshView commonRefreshView;
    private LsAdapter adapter;
    private String doid;
    private OnPageRefreshListener paging;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_ls);
        // Without this extra doid stays null, and that null is put into the request map as is.
        doid = getIntent().getStringExtra("doid");
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        adapter = new LsAdapter(null);
        // paging must exist before getData runs, since the request's "p" value comes from
        // paging.getPage().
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
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("doid", doid);
        map.put("p", String.valueOf(paging.getPage()));
        Call<BaseBean<ChatListData>> call = apiService.getLSList(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<ChatListData>>() {
            @Override
            public void onSuccess(BaseBean<ChatListData> baseBean) {
                super.onSuccess(baseBean);
                ChatListData data = baseBean.getData();
                if (data != null) {
                    List<ChatListItem> list = data.getList();
                    // A reply with no data skips this step, so the list keeps whatever it already
                    // shows.
                    Utils.showPage(adapter, list, paging.getPage(), data.getPages());
                }
            }

            // Both onFinish and onGetResult stop the refresh indicator, so it is cleared on either
            // path.
            @Override
            public void onFinish() {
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
        toolbar.setTitle("聊天记录");
    }
}
