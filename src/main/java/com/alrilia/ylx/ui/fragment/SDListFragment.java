/*
 * Shows a paged list of share orders, limited to the user's own when the "boolean" argument is
 * true, and opens SDDetailsActivity for a tapped row. A tap on a row and a tap on its
 * index_item_look_description child both go through open, which passes the order's DOID as "doid".
 * An OnPageRefreshListener attached to the CommonRefreshView calls getData. getData sends the
 * current page to getAlxData and hands the list and page count to Utils.showPage.
 */
package com.alrilia.ylx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.MainIndexAdapter;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.base.BaseFragment;
import com.alrilia.ylx.bean.IndexBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnPageRefreshListener;
import com.alrilia.ylx.ui.activity.SDDetailsActivity;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 晒单列表。参数 "boolean" 为 true 时只列出自己的晒单。点击进入晒单详情。
 */
public class SDListFragment extends BaseFragment {

    private CommonRefreshView commonRefreshView;
    private MainIndexAdapter adapter;
    private boolean isMine;
    /**
     * Holds the current page; getData reads it for the request and for showPage, so it is created
     * before the first getData call.
     */
    private OnPageRefreshListener paging;

    @Override
    protected View onCreateV(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sd_list_fragment, container, false);
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // Missing arguments count as false, which gives the public list.
        isMine = getArguments() != null && getArguments().getBoolean("boolean", false);
        commonRefreshView = (CommonRefreshView) getView().findViewById(R.id.common_refresh_view);
        adapter = new MainIndexAdapter(R.layout.main_index_item, null, activity);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                open(adapter.getData().get(position));
            }
        });
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Taps on other child views in the row do nothing here.
                if (view.getId() == R.id.index_item_look_description) {
                    open(adapter.getData().get(position));
                }
            }
        });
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

    /**
     * The same handler serves both tap paths, so the details screen always receives "doid" the
     * same way.
     */
    private void open(IndexBean.ShareOrder bean) {
        startActivity(new Intent(activity, SDDetailsActivity.class).putExtra("doid", bean.getDOID()));
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("p", String.valueOf(paging.getPage()));
        // uid and token are sent only for the user's own list; the public list is requested with
        // just the page number.
        if (isMine) {
            map.put("uid", UserHelp.getUid());
            map.put("token", UserHelp.getToken());
        }
        Call<BaseBean<IndexBean>> call = apiService.getAlxData(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<IndexBean>>() {
            @Override
            public void onSuccess(BaseBean<IndexBean> baseBean) {
                super.onSuccess(baseBean);
                IndexBean data = baseBean.getData();
                // Null data leaves the adapter as it was.
                if (data != null) {
                    List<IndexBean.ShareOrder> list = data.getList();
                    Utils.showPage(adapter, list, paging.getPage(), data.getPages());
                }
            }

            @Override
            public void onFinish() {
                // Both this callback and onGetResult clear the refreshing state, so the indicator
                // stops whichever of them HttpCallback calls.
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
    }
}
