/*
 * Lists the signed-in user's financial records one page at a time with CwLogListAdapter.
 * OnPageRefreshListener keeps the page number: the first getData here fetches page 1, a pull
 * clears the list and fetches page 1 again, and load-more fetches the next page. Each request
 * sends the page, uid and token, and the reply's list and page count go to Utils.showPage.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.CwLogListAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.CWLogBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnPageRefreshListener;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.List;

import retrofit2.Call;

/**
 * 财务记录列表，分页加载。
 */
public class CWLogActivityList extends BaseActivity {

    private CommonRefreshView commonRefreshView;
    private CwLogListAdapter adapter;
    private OnPageRefreshListener paging;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_cw_log_list);
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        adapter = new CwLogListAdapter(null);
        // Built before the first getData, because that call reads paging.getPage().
        paging = new OnPageRefreshListener(adapter) {
            @Override
            public void load() {
                getData();
            }
        };
        commonRefreshView.setOnCommonRecyclerRefreshListener(paging);
        commonRefreshView.setAdapterConfig(adapter);
        // The first load is page 1 and goes straight to getData, because the adapter is still
        // empty.
        getData();
    }

    private void getData() {
        // uid and token are read from UserHelp each time a page is requested, not once when the
        // screen opens.
        Call<BaseBean<BaseList<CWLogBean>>> call = apiService.getCWLogList(paging.getPage(), UserHelp.getUid(), UserHelp.getToken());
        executeHttpNoLoading(call, new HttpCallback<BaseBean<BaseList<CWLogBean>>>() {
            @Override
            public void onSuccess(BaseBean<BaseList<CWLogBean>> baseBean) {
                super.onSuccess(baseBean);
                BaseList<CWLogBean> data = baseBean.getData();
                // A reply with no data leaves the list as it is.
                if (data != null) {
                    List<CWLogBean> list = data.getList();
                    Utils.showPage(adapter, list, paging.getPage(), data.getPages());
                }
            }

            @Override
            public void onFinish() {
                // The spinner is stopped in both callbacks so that a pull does not stay spinning,
                // whichever one BaseActivity calls.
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
        toolbar.setTitle("财务记录");
    }
}
