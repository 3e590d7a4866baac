/*
 * Lists the shared orders of the master given by the muid extra, one page at a time, using
 * MainIndexAdapter; a tap opens SDDetailsActivity with the order's DOID. paging drives the flow:
 * the first getData here fetches page 1, a pull clears the rows and resets to page 1, and
 * load-more moves to the next page. Every path ends in getData, which sends muid and the current
 * page.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.MainIndexAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.IndexBean;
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
 * 大师的用户晒单（muid），分页加载，点击进入晒单详情。
 */
public class AlxActivity extends BaseActivity {

    private CommonRefreshView commonRefreshView;
    private MainIndexAdapter adapter;
    private String muid;
    private OnPageRefreshListener paging;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_alx);
        muid = getIntent().getStringExtra("muid");
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        adapter = new MainIndexAdapter(R.layout.main_index_item, null, this);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row's DOID is passed under the doid extra.
                startActivity(new Intent(mContext, SDDetailsActivity.class).putExtra("doid", adapter.getData().get(position).getDOID()));
            }
        });
        // paging must be built before the first getData, because getData reads its page number.
        paging = new OnPageRefreshListener(adapter) {
            @Override
            public void load() {
                getData();
            }
        };
        commonRefreshView.setOnCommonRecyclerRefreshListener(paging);
        commonRefreshView.setAdapterConfig(adapter);
        // The first load is page 1 and does not go through onPull, since the adapter is still
        // empty.
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("muid", muid);
        map.put("p", String.valueOf(paging.getPage()));
        Call<BaseBean<IndexBean>> call = apiService.getAlxData(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<IndexBean>>() {
            @Override
            public void onSuccess(BaseBean<IndexBean> baseBean) {
                super.onSuccess(baseBean);
                IndexBean data = baseBean.getData();
                // A reply without data adds no rows, and the refresh indicator is still stopped
                // below.
                if (data != null) {
                    List<IndexBean.ShareOrder> list = data.getList();
                    // The page just requested and the total from the reply are passed on, so
                    // Utils.showPage can place this page's rows.
                    Utils.showPage(adapter, list, paging.getPage(), data.getPages());
                }
            }

            @Override
            public void onFinish() {
                // Both this callback and onGetResult stop the spinner, so it stops whichever of
                // them BaseActivity calls for the reply.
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
        toolbar.setTitle("用户晒单");
    }
}
