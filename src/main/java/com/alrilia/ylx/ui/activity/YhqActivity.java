/*
 * Works in one of two modes, chosen by the KEY extra. With a coupon list, it shows that list at
 * once, and a tap returns the tapped coupon with result code RESULT_SELECT. Without one, it pages
 * through all of the user's coupons from getAllyhq. paging exists only in the second mode and
 * getData reads it, so getData must stay unreachable in selection mode.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.YhqAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.PayOrdersData;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnPageRefreshListener;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 优惠券。支付页带 KEY（可用券列表）打开时为选券，选中后以结果码 19 返回；否则分页显示我的全部优惠券。
 */
public class YhqActivity extends BaseActivity {

    /**
     * Callers must check for this code, not RESULT_OK, and read the chosen coupon from the
     * result's KEY extra.
     */
    static final int RESULT_SELECT = 19;

    private CommonRefreshView commonRefreshView;
    private YhqAdapter adapter;
    private OnPageRefreshListener paging;

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_yhq);
        // An unchecked cast of the extra; a null or absent extra selects browse mode.
        final List<PayOrdersData.ListBean> selectList = (List<PayOrdersData.ListBean>) getIntent().getSerializableExtra("KEY");
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        adapter = new YhqAdapter(null);
        // Item taps are handled only in selection mode; in browse mode the list is view-only.
        if (selectList != null) {
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the adapter's copy, which keeps the passed list's order.
                    setResult(RESULT_SELECT, new Intent().putExtra("KEY", adapter.getData().get(position)));
                    finish();
                }
            });
        } else {
            paging = new OnPageRefreshListener(adapter) {
                @Override
                public void load() {
                    getData();
                }
            };
            // Pull-to-refresh is wired only in browse mode, since the selection list has nothing
            // to fetch again.
            commonRefreshView.setOnCommonRecyclerRefreshListener(paging);
        }
        commonRefreshView.setAdapterConfig(adapter);
        if (selectList != null) {
            // Copied into a new list, so the adapter does not hold the deserialized extra itself.
            adapter.setNewData(new ArrayList<>(selectList));
            // false tells the adapter that no further page follows, because the whole list came
            // with the intent.
            adapter.notifyDataChangedAfterLoadMore(false);
        } else {
            getData();
        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        // paging is null in selection mode, so this line needs browse mode.
        map.put("p", String.valueOf(paging.getPage()));
        Call<BaseBean<BaseList<PayOrdersData.ListBean>>> call = apiService.getAllyhq(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<BaseList<PayOrdersData.ListBean>>>() {
            @Override
            public void onSuccess(BaseBean<BaseList<PayOrdersData.ListBean>> baseBean) {
                super.onSuccess(baseBean);
                BaseList<PayOrdersData.ListBean> data = baseBean.getData();
                if (data != null) {
                    List<PayOrdersData.ListBean> list = data.getList();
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
        toolbar.setTitle("优惠券");
    }
}
