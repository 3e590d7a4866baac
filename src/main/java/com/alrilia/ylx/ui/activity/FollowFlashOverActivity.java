/*
 * Lists the group tests the user has collected, page by page, and lets each one be opened or
 * uncollected. onActivityCreate builds the adapter and an OnPageRefreshListener whose load() calls
 * getData, gives both to the CommonRefreshView, and fetches the first page. getData sends the
 * listener's current page and passes the reply's list and page count to Utils.showPage. A tap on a
 * row opens FlashoverDetails with that row's TID. A tap on its cancel_follow child sends the
 * uncollect request and, on success, drops that row from the adapter.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.ConnectionFlashTest;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.ConnectionTcBean;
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
 * 我收藏的团测：点击进入团测详情，取消收藏后从列表移除。
 */
public class FollowFlashOverActivity extends BaseActivity {

    private CommonRefreshView commonRefreshView;
    private ConnectionFlashTest adapter;
    private OnPageRefreshListener paging;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.follow_flash_over_activity);
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        adapter = new ConnectionFlashTest();
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's TID is sent as KEY, the same value cancelCollect uses as did.
                startActivity(new Intent(mContext, FlashoverDetails.class).putExtra("KEY", adapter.getData().get(position).getTID()));
            }
        });
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the cancel_follow child is acted on; taps on any other child view of the
                // row do nothing.
                if (view.getId() == R.id.cancel_follow) {
                    cancelCollect(adapter.getData().get(position));
                }
            }
        });
        // The listener is created before the first getData call, because getData reads the page
        // number from it.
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
     * act "2" asks get_collect_list for the collected group tests.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("act", "2");
        map.put("p", String.valueOf(paging.getPage()));
        Call<BaseBean<BaseList<ConnectionTcBean>>> call = apiService.getConnection(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<BaseList<ConnectionTcBean>>>() {
            @Override
            public void onSuccess(BaseBean<BaseList<ConnectionTcBean>> baseBean) {
                super.onSuccess(baseBean);
                BaseList<ConnectionTcBean> data = baseBean.getData();
                // A reply with no data leaves the list as it is; only the refresh indicator is
                // reset.
                if (data != null) {
                    List<ConnectionTcBean> list = data.getList();
                    Utils.showPage(adapter, list, paging.getPage(), data.getPages());
                }
            }

            // Both onFinish and onGetResult stop the refresh indicator, so it is cleared whichever
            // of the two the callback reaches.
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

    /**
     * Same collect call as FlashoverDetails: type "1" is a group test, act "1" removes it.
     */
    private void cancelCollect(final ConnectionTcBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("did", bean.getTID());
        map.put("type", "1");
        map.put("act", "1");
        Call<BaseBean> call = apiService.connectionFlash(map);
        executeHttp(call, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                showToast("已取消收藏");
                // The row is dropped from the adapter's own data instead of fetching the list
                // again, and notifyDataSetChanged then redraws the whole list.
                adapter.getData().remove(bean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("我的收藏");
    }
}
