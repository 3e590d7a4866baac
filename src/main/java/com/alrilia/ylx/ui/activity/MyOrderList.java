/*
 * Shows the user's orders filtered by one of four status tabs, loaded from the server page by
 * page. The selected tab index in position is shared state: selectTab uses it to color the tabs,
 * and getData sends it as the status. A tab click changes position and then hands a fresh pull to
 * the pager, whose load() override calls getData. The first page is requested directly at the end
 * of onActivityCreate. Tapping an order opens its details, and a long press asks for confirmation
 * before deleting the order and dropping it from the list.
 */
package com.alrilia.ylx.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.MyOrderAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.OrderListItem;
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
 * 我的订单：待付款、进行中、已完成、全部四个标签（position 0-3），分页加载；点击进入订单详情，长按删除订单。
 */
public class MyOrderList extends BaseActivity {

    private CommonRefreshView commonRefreshView;
    private MyOrderAdapter adapter;
    private TextView[] tabs;
    /**
     * Index of the selected tab, 0 to 3; read both for tab coloring and as the status sent to the
     * server.
     */
    private int position;
    /**
     * Pager bound to the adapter; getData reads its current page number, and its load() override
     * is how refreshes reach getData.
     */
    private OnPageRefreshListener paging;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order_list);
        // Defaults to tab 0 when the caller passes no position.
        position = getIntent().getIntExtra("position", 0);
        tabs = new TextView[]{(TextView) findViewById(R.id.order_tab_0), (TextView) findViewById(R.id.order_tab_1),
                (TextView) findViewById(R.id.order_tab_2), (TextView) findViewById(R.id.order_tab_3)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set position before selectTab and the pull, because both read it; e.g.
                    // clicking the third tab makes position 2, colors that tab, and the next
                    // request sends status "2".
                    position = index;
                    selectTab();
                    paging.onPull();
                }
            });
        }
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        adapter = new MyOrderAdapter(null);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Here position is the adapter's click position, shadowing the tab field; the
                // details screen receives the order's DOID as "doid".
                startActivity(new Intent(mContext, OrderDetails.class).putExtra("doid", adapter.getData().get(position).getDOID()));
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
        // 长按订单删除
        final RecyclerView recyclerView = commonRefreshView.getRefreshView();
        // Row views are recycled, so the long-press listener is set again each time a view is
        // attached rather than once per item.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The layout position is read at the moment of the press, so a recycled
                        // view maps to the row it currently shows.
                        int index = recyclerView.getChildLayoutPosition(v);
                        // Skips positions outside the data list, such as -1
                        // (RecyclerView.NO_POSITION) when the view has no layout position.
                        if (index >= 0 && index < adapter.getData().size()) {
                            confirmDelete(adapter.getData().get(index));
                        }
                        // Returning true consumes the long press, so it doesn't also count as a
                        // normal click that opens the details.
                        return true;
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        // Colors the tabs before the first request so the highlighted tab matches the status being
        // fetched.
        selectTab();
        getData();
    }

    private void selectTab() {
        for (int i = 0; i < tabs.length; i++) {
            // Only the tab whose index equals position gets the highlight color; the rest are
            // grey.
            tabs[i].setTextColor(Color.parseColor(i == position ? "#3fafee" : "#999999"));
        }
    }

    /**
     * status is the tab: 0 待付款, 1 进行中, 2 已完成, 3 全部.
     */
    private void getData() {
        // The status is the tab index as a string, sent with the pager's page number and the
        // stored uid and token.
        Call<BaseBean<BaseList<OrderListItem>>> call = apiService.getMyOrderList(paging.getPage(), UserHelp.getUid(), UserHelp.getToken(), String.valueOf(position));
        executeHttpNoLoading(call, new HttpCallback<BaseBean<BaseList<OrderListItem>>>() {
            @Override
            public void onSuccess(BaseBean<BaseList<OrderListItem>> baseBean) {
                super.onSuccess(baseBean);
                BaseList<OrderListItem> data = baseBean.getData();
                // A response without data leaves the list as it is.
                if (data != null) {
                    List<OrderListItem> list = data.getList();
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

    private void confirmDelete(final OrderListItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("确认删除该订单吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteOrder(item);
            }
        });
        // A null listener on the negative button just dismisses the dialog without deleting
        // anything.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    private void deleteOrder(final OrderListItem item) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        // The server identifies the order by its DOID.
        map.put("doid", item.getDOID());
        map.put("act", "delete");
        Call<BaseBean> call = apiService.deleteOrder(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                showToast("订单已删除");
                // Removes the same item object picked on long press; if the list was reloaded in
                // the meantime and no longer holds it, remove changes nothing.
                // notifyDataSetChanged then redraws the whole list.
                adapter.getData().remove(item);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("我的订单");
    }
}
