/*
 * Shows news channels as a row of tabs and the selected channel's articles as a paged list.
 * getChannels fetches the channels once, adds one TextView per channel to tabLayout and selects
 * the first. selectTab stores the channel in ntid, recolours the tabs and asks the paging listener
 * to pull. getData then sends ntid with the listener's page. One adapter and one listener serve
 * every channel, and tapping an article opens ZzsDetailsActivity with its id and title.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.ZzsAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.ZzsBean;
import com.alrilia.ylx.bean.ZzsData;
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
 * 掌中说：频道标签，每个频道的资讯分页加载，点击进入资讯详情。
 */
public class ZzsActivity extends BaseActivity {

    private LinearLayout tabLayout;
    private CommonRefreshView commonRefreshView;
    private ZzsAdapter adapter;
    /**
     * Null until a tab is selected; onActivityCreate loads channels rather than articles, so
     * getData is not reached before that.
     */
    private String ntid;
    private OnPageRefreshListener paging;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_zzs);
        tabLayout = (LinearLayout) findViewById(R.id.zzs_tab_layout);
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        adapter = new ZzsAdapter(null);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item is read from the adapter at tap time, so it follows whichever channel
                // is currently shown.
                ZzsBean bean = adapter.getData().get(position);
                startActivity(new Intent(mContext, ZzsDetailsActivity.class)
                        .putExtra("KEY", bean.getNID())
                        .putExtra("title", bean.getTitle()));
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
        // No article request is made here; the list stays empty until getChannels selects a tab.
        getChannels();
    }

    /**
     * The channels become the tabs; the first one is opened.
     */
    private void getChannels() {
        Call<BaseBean<ZzsData>> call = apiService.getZzs();
        executeHttp(call, new HttpCallback<BaseBean<ZzsData>>() {
            @Override
            public void onSuccess(BaseBean<ZzsData> baseBean) {
                super.onSuccess(baseBean);
                ZzsData data = baseBean.getData();
                // With no channels, no tab is built and nothing is selected, so the list stays
                // empty.
                if (data == null || data.getNtlist() == null || data.getNtlist().size() == 0) {
                    return;
                }
                List<ZzsData.NewsType> types = data.getNtlist();
                // 12 dp of horizontal padding, converted once and used for every tab.
                int padding = Utils.dp2px(mContext, 12);
                for (final ZzsData.NewsType type : types) {
                    TextView tab = new TextView(mContext);
                    tab.setText(type.getName());
                    tab.setGravity(Gravity.CENTER);
                    tab.setPadding(padding, 0, padding, 0);
                    // The tag holds the channel id, so selectTab can tell which tab to highlight.
                    tab.setTag(type.getNTID());
                    tab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectTab(type.getNTID());
                        }
                    });
                    // Each tab is as wide as its text and fills the height of the layout.
                    tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                // The first channel opens by default; this is the only automatic selection.
                selectTab(types.get(0).getNTID());
            }
        });
    }

    private void selectTab(String ntid) {
        this.ntid = ntid;
        // Compares each tab's tag with the new id: with three channels and the second chosen, the
        // second turns blue and the other two grey.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            tab.setTextColor(Color.parseColor(ntid.equals(tab.getTag()) ? "#3fafee" : "#999999"));
        }
        // The reload goes through the paging listener, which owns the page number that getData
        // reads.
        paging.onPull();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Sent as stored, so the tab selected last decides the channel.
        map.put("ntid", ntid);
        map.put("p", String.valueOf(paging.getPage()));
        Call<BaseBean<BaseList<ZzsBean>>> call = apiService.getZzsByNtid(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<BaseList<ZzsBean>>>() {
            @Override
            public void onSuccess(BaseBean<BaseList<ZzsBean>> baseBean) {
                super.onSuccess(baseBean);
                BaseList<ZzsBean> data = baseBean.getData();
                if (data != null) {
                    List<ZzsBean> list = data.getList();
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
        toolbar.setTitle("掌中说");
    }
}
