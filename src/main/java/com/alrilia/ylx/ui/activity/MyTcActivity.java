/*
 * Lists the user's group tests page by page, with one action button per row whose meaning depends
 * on payment state. Loading happens only through the pager: onResume pulls each time the screen
 * shows, including the first time after onActivityCreate, and the pager's load() calls getData
 * with its current page. A row tap opens the group test detail by TID. The left child button opens
 * the replies by ID, and the other button either starts payment or opens the detail for inviting
 * friends.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.TcListAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.MyTcItemBean;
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
 * 我的团测：查看回复、去支付、邀请好友参团。大师看到的是分配给自己的团测。
 */
public class MyTcActivity extends BaseActivity {

    private CommonRefreshView commonRefreshView;
    private TcListAdapter adapter;
    private OnPageRefreshListener paging;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.my_tc_activity);
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        adapter = new TcListAdapter();
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row tap and the invite branch below both open the detail with the TID, not
                // the row ID.
                startActivity(new Intent(mContext, FlashoverDetails.class).putExtra("KEY", adapter.getData().get(position).getTID()));
            }
        });
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MyTcItemBean bean = adapter.getData().get(position);
                // The left view always opens the replies. Any other child view falls to the
                // payment check: an IsPay other than "1" leads to payment with the row ID as
                // "doid", and null counts as unpaid because "1".equals(null) is false. Only "1"
                // leads to the invite detail.
                if (view.getId() == R.id.left) {
                    // 查看回复 / 查看并回复
                    startActivity(new Intent(mContext, TcAnserUserMasterActivity.class).putExtra("id", bean.getID()));
                } else if (!"1".equals(bean.getIsPay())) {
                    // 去支付
                    startActivity(new Intent(mContext, JoinThemeActivePayActivity.class).putExtra("doid", bean.getID()).putExtra("boolean", false));
                } else {
                    // 邀请好友参团: the group test detail holds the share for an unfinished group.
                    startActivity(new Intent(mContext, FlashoverDetails.class).putExtra("KEY", bean.getTID()));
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
    }

    /**
     * Reloaded on every return, so a payment or a reply shows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onActivityCreate makes no getData call, so this pull loads the first page as well as
        // reloading on each return.
        paging.onPull();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        // The page number goes under key "p", read from the pager at request time.
        map.put("p", String.valueOf(paging.getPage()));
        Call<BaseBean<BaseList<MyTcItemBean>>> call = apiService.getTcList(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<BaseList<MyTcItemBean>>>() {
            @Override
            public void onSuccess(BaseBean<BaseList<MyTcItemBean>> baseBean) {
                super.onSuccess(baseBean);
                BaseList<MyTcItemBean> data = baseBean.getData();
                // A response without data leaves the list unchanged.
                if (data != null) {
                    List<MyTcItemBean> list = data.getList();
                    Utils.showPage(adapter, list, paging.getPage(), data.getPages());
                }
            }

            @Override
            public void onFinish() {
                // Both completion callbacks clear the refreshing state, so the spinner stops
                // however the request ends.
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
        toolbar.setTitle("我的团测");
    }
}
