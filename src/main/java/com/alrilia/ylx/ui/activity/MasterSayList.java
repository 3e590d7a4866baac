/*
 * Shows the paged posts of one master, named by the "muid" extra, and opens SDDetailsActivity with
 * a post's SID when its row is tapped. OnPageRefreshListener drives loading by calling getData
 * through load. getData asks for the page that paging holds and passes the rows, that page and the
 * page count to Utils.showPage. Both finishing callbacks stop the refresh spinner.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.MasterSayListAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.MasterSayBean;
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
 * 大师说列表，extra muid。点击进入大师说详情。
 */
public class MasterSayList extends BaseActivity {

    private CommonRefreshView commonRefreshView;
    private MasterSayListAdapter adapter;
    private String muid;
    private OnPageRefreshListener paging;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.master_say_list);
        muid = getIntent().getStringExtra("muid");
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        adapter = new MasterSayListAdapter();
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The SID is read from the adapter's current data at the tapped position.
                startActivity(new Intent(mContext, SDDetailsActivity.class).putExtra("sid", adapter.getData().get(position).getSID()));
            }
        });
        paging = new OnPageRefreshListener(adapter) {
            @Override
            public void load() {
                // load keeps no state of its own; the page to fetch is whatever paging returns
                // from getPage.
                getData();
            }
        };
        commonRefreshView.setOnCommonRecyclerRefreshListener(paging);
        commonRefreshView.setAdapterConfig(adapter);
        // The first page is requested right away; later loads come through paging.
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // A missing muid is sent as an empty value rather than being left out of the map.
        map.put("muid", muid == null ? "" : muid);
        map.put("p", String.valueOf(paging.getPage()));
        Call<BaseBean<MasterSayBean>> call = apiService.getMasterSayByMuid(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<MasterSayBean>>() {
            @Override
            public void onSuccess(BaseBean<MasterSayBean> baseBean) {
                super.onSuccess(baseBean);
                MasterSayBean data = baseBean.getData();
                // With no data in the response, the list is left unchanged.
                if (data != null) {
                    List<MasterSayBean.Post> list = data.getList();
                    Utils.showPage(adapter, list, paging.getPage(), data.getPages());
                }
            }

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
        toolbar.setTitle("大师说");
    }
}
