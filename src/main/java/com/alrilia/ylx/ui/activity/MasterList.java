/*
 * Lists masters, either for the one dpid from the intent or, when that extra is missing or empty,
 * all of them, with four sort modes and paging. The sort index and dpid are fields that getData
 * reads on every request. The sort buttons rewrite sort, recolour themselves and pull paging,
 * which leads back to getData through load. A successful page can also retitle the toolbar with
 * the name the server returns, which is why initToolbar keeps the toolbar in a field.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.MasterListAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.MasterListData;
import com.alrilia.ylx.bean.MasterListItem;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnPageRefreshListener;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.List;

import retrofit2.Call;

/**
 * 大师列表（dpid），四种排序，分页加载；没有 dpid 时列出全部大师。
 */
public class MasterList extends BaseActivity {

    private CommonRefreshView commonRefreshView;
    private MasterListAdapter adapter;
    private MyCustomToolbar toolbar;
    /**
     * Four buttons in layout order; each button's array index is the sort value it sends.
     */
    private TextView[] sorts;
    private String dpid;
    /**
     * 0 综合, 1 接单量, 2 评分, 3 价格
     */
    private int sort = 0;
    private OnPageRefreshListener paging;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_master_list);
        dpid = getIntent().getStringExtra("dpid");
        sorts = new TextView[]{(TextView) findViewById(R.id.master_sort_0), (TextView) findViewById(R.id.master_sort_1),
                (TextView) findViewById(R.id.master_sort_2), (TextView) findViewById(R.id.master_sort_3)};
        for (int i = 0; i < sorts.length; i++) {
            // Copies the loop counter into a final local, so each anonymous listener captures its
            // own index.
            final int index = i;
            sorts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sort = index;
                    selectSort();
                    // Sort is set before onPull, so the reload requests the new order.
                    paging.onPull();
                }
            });
        }
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        adapter = new MasterListAdapter(null, mContext);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opening a master needs a logged-in user; when checkLogin returns false nothing
                // is started here.
                if (checkLogin()) {
                    // The master's UID goes as "KEY", and the current dpid is passed on unchanged,
                    // even when it is null.
                    startActivity(new Intent(mContext, MasterDetail.class)
                            .putExtra("KEY", adapter.getData().get(position).getUID())
                            .putExtra("dpid", dpid));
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
        selectSort();
        getData();
    }

    private void selectSort() {
        for (int i = 0; i < sorts.length; i++) {
            // Only the button whose index equals sort is highlighted; the rest are grey.
            sorts[i].setTextColor(Color.parseColor(i == sort ? "#3fafee" : "#999999"));
        }
    }

    private void getData() {
        // A null or empty dpid picks the endpoint without a dpid; both endpoints send the page
        // from paging and the sort index.
        Call<BaseBean<MasterListData>> call = TextUtils.isEmpty(dpid)
                ? apiService.getMasterListAll(paging.getPage(), sort)
                : apiService.getMasterList(paging.getPage(), dpid, sort);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<MasterListData>>() {
            @Override
            public void onSuccess(BaseBean<MasterListData> baseBean) {
                super.onSuccess(baseBean);
                MasterListData data = baseBean.getData();
                if (data != null) {
                    // The product of the list names the screen.
                    if (data.getInfo() != null && !TextUtils.isEmpty(data.getInfo().getDPName())) {
                        // Otherwise the toolbar keeps the default title set in initToolbar.
                        toolbar.setTitle(data.getInfo().getDPName());
                    }
                    List<MasterListItem> list = data.getList();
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
        // Kept for getData, which may replace the title once a response arrives.
        this.toolbar = toolbar;
        toolbar.setTitle("大师列表");
    }
}
