/*
 * Shows a paged list of master classes under two tabs and opens a detail screen for a tapped row.
 * The current tab lives in the type field, which is shared by the adapter, the tab colours and the
 * request built in getData. OnPageRefreshListener calls back into getData through load, so pulls
 * and later pages reuse the same request path. A tab tap updates type first and then asks paging
 * to pull, so the next request already carries the new tab. Each response hands its rows, the page
 * in use and the page count to Utils.showPage.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.MasterClassMainAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.MasterClassMainItemBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnPageRefreshListener;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 大师课列表：正在直播 / 课程回顾 两个标签，分页加载，点击进入课程详情。
 */
public class MasterClassMain extends BaseActivity {

    /**
     * The list tab; MasterClassMainAdapter draws the rows by it.
     */
    public enum ClassType {
        NOWLIVE, COURSEREVIEW
    }

    private CommonRefreshView commonRefreshView;
    private CustomTypefaceTextView nowLive;
    private CustomTypefaceTextView courseReview;
    private MasterClassMainAdapter adapter;
    /**
     * Starts on the live tab; onActivityCreate reads it for the adapter, the tab colours and the
     * first request.
     */
    private ClassType type = ClassType.NOWLIVE;
    private OnPageRefreshListener paging;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.master_class_main);
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        nowLive = (CustomTypefaceTextView) findViewById(R.id.now_live);
        courseReview = (CustomTypefaceTextView) findViewById(R.id.course_review);
        adapter = new MasterClassMainAdapter();
        // The adapter gets the type before any data arrives, so rows are drawn for the right tab
        // from the first page on.
        adapter.setType(type);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's own data list, so it matches the row as
                // currently loaded.
                MasterClassMainItemBean bean = adapter.getData().get(position);
                // Passes the class id to MasterClassMainDetails as the "KEY" extra.
                startActivity(new Intent(mContext, MasterClassMainDetails.class).putExtra("KEY", bean.getCID()));
            }
        });
        // load is the hook paging calls whenever it needs a page; it reruns getData, which reads
        // the page number back from paging.
        paging = new OnPageRefreshListener(adapter) {
            @Override
            public void load() {
                getData();
            }
        };
        commonRefreshView.setOnCommonRecyclerRefreshListener(paging);
        commonRefreshView.setAdapterConfig(adapter);
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any view other than now_live counts as the review tab; this listener is set only
                // on these two views.
                type = v.getId() == R.id.now_live ? ClassType.NOWLIVE : ClassType.COURSEREVIEW;
                adapter.setType(type);
                selectTab();
                // Order matters: type and the adapter are updated before onPull, so the reload
                // asks for and draws the newly chosen tab.
                paging.onPull();
            }
        };
        nowLive.setOnClickListener(tabListener);
        courseReview.setOnClickListener(tabListener);
        selectTab();
        // The first page is fetched directly here, without a pull.
        getData();
    }

    private void selectTab() {
        // The selected tab gets the highlight colour and the other gets grey; selectTab must
        // follow every change of type.
        nowLive.setTextColor(Color.parseColor(type == ClassType.NOWLIVE ? "#3fafee" : "#999999"));
        courseReview.setTextColor(Color.parseColor(type == ClassType.COURSEREVIEW ? "#3fafee" : "#999999"));
    }

    /**
     * type "1" asks for the classes not yet ended (not started or live), "2" for the ended ones.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The page number comes from paging, so the same method serves both refreshes and
        // next-page loads.
        map.put("p", String.valueOf(paging.getPage()));
        map.put("type", type == ClassType.NOWLIVE ? "1" : "2");
        Call<BaseBean<BaseList<MasterClassMainItemBean>>> call = apiService.getMasterClassMainList(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<BaseList<MasterClassMainItemBean>>>() {
            @Override
            public void onSuccess(BaseBean<BaseList<MasterClassMainItemBean>> baseBean) {
                super.onSuccess(baseBean);
                BaseList<MasterClassMainItemBean> data = baseBean.getData();
                // A response without data leaves the list as it is; only the refresh indicator is
                // cleared, by the other callbacks.
                if (data != null) {
                    List<MasterClassMainItemBean> list = data.getList();
                    Utils.showPage(adapter, list, paging.getPage(), data.getPages());
                }
            }

            @Override
            public void onFinish() {
                // Both onFinish and onGetResult stop the refresh spinner, so it ends whichever of
                // the two the base callback fires.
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
        toolbar.setTitle("大师课");
    }
}
