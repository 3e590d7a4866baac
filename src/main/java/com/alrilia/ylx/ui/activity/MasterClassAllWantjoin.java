/*
 * Lists the people signed up for one course, paged through a CommonRefreshView. The course id
 * comes from the KEY extra, and the activity closes at once if it is missing. An
 * OnPageRefreshListener bound to the adapter keeps the page number and calls getData() whenever it
 * needs a page. getData() reads that same number both for the request and for Utils.showPage. The
 * toolbar title adds the count from the num extra.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.MasterClassAllWantJoinAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.ClassJoinListBean;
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
 * 课程报名人列表，extras: KEY 课程cid，num 报名人数。
 */
public class MasterClassAllWantjoin extends BaseActivity {

    private CommonRefreshView commonRefreshView;
    private MasterClassAllWantJoinAdapter adapter;
    private String cid;
    /**
     * Owns the current page number. getData() reads it both to request and to place the result, so
     * the two always agree.
     */
    private OnPageRefreshListener paging;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.master_class_all_wantjoin);
        cid = getIntent().getStringExtra("KEY");
        if (TextUtils.isEmpty(cid)) {
            showToast("课程CID获取错误！");
            finish();
            // Returning here skips all view setup, so no request is ever made for a missing cid.
            return;
        }
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        adapter = new MasterClassAllWantJoinAdapter();
        paging = new OnPageRefreshListener(adapter) {
            @Override
            public void load() {
                getData();
            }
        };
        commonRefreshView.setOnCommonRecyclerRefreshListener(paging);
        commonRefreshView.setAdapterConfig(adapter);
        // Loads the first page on open; later pages are requested through the paging listener's
        // load().
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("p", String.valueOf(paging.getPage()));
        map.put("courseid", cid);
        Call<BaseBean<BaseList<ClassJoinListBean>>> call = apiService.getClassJoinList(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<BaseList<ClassJoinListBean>>>() {
            @Override
            public void onSuccess(BaseBean<BaseList<ClassJoinListBean>> baseBean) {
                super.onSuccess(baseBean);
                BaseList<ClassJoinListBean> data = baseBean.getData();
                if (data != null) {
                    List<ClassJoinListBean> list = data.getList();
                    Utils.showPage(adapter, list, paging.getPage(), data.getPages());
                }
            }

            @Override
            public void onFinish() {
                // Both this and onGetResult stop the refresh indicator, so it ends whichever of
                // the two the callback invokes.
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
        String num = getIntent().getStringExtra("num");
        // An empty or missing num gives the plain title, e.g. num "12" gives 报名列表（12人）.
        toolbar.setTitle(TextUtils.isEmpty(num) ? "报名列表" : String.format("报名列表（%s人）", num));
    }
}
