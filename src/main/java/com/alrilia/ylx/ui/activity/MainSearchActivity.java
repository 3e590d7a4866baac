/*
 * Searches for masters by keyword and shows hot tags until the first search. On open it fetches
 * the hot tags into the flexbox. The enter button reads the trimmed keyword, hides the tags and
 * shows the refresh list. The keyword and page number are fields shared by search() and the
 * load-more listener: search() resets the page to 1 and empties the adapter, while the listener
 * adds one to the page and calls getMasterList() with the same keyword. Each result page is handed
 * to Utils.showPage with the page number and the page count from the response.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.MasterListAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.MainSearchBean;
import com.alrilia.ylx.bean.MasterListData;
import com.alrilia.ylx.bean.MasterListItem;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnCommonRecyclerRefreshListener;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.MyFlexboxLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 搜索：热门标签，以及按关键字搜索大师（分页）。
 */
public class MainSearchActivity extends BaseActivity {

    private EditText searchEdit;
    private MyFlexboxLayout flexboxLayout;
    private CommonRefreshView commonRefreshView;
    private MasterListAdapter adapter;
    /**
     * Last submitted keyword. Every page request reuses it, so loading more stays on the same
     * search until search() replaces it.
     */
    private String keyword;
    /**
     * 1-based page sent as p. search() resets it, and each load-more raises it before the request
     * is built.
     */
    private int mPage = 1;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_search);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        flexboxLayout = (MyFlexboxLayout) findViewById(R.id.search_flexbox);
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        findViewById(R.id.search_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        adapter = new MasterListAdapter(null, mContext);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (checkLogin()) {
                    // Opens the master's detail only when checkLogin() returns true, passing the
                    // tapped row's UID under KEY.
                    startActivity(new Intent(mContext, MasterDetail.class).putExtra("KEY", adapter.getData().get(position).getUID()));
                }
            }
        });
        commonRefreshView.setOnCommonRecyclerRefreshListener(new OnCommonRecyclerRefreshListener() {
            @Override
            public void onLoad() {
                // The increment must come first because getMasterList() reads mPage, e.g. after
                // page 1 is shown a load asks for p=2.
                mPage++;
                getMasterList();
            }
        });
        commonRefreshView.setAdapterConfig(adapter);
        getTags();
    }

    private void getTags() {
        Map<String, String> map = new HashMap<>();
        map.put("act", "hot");
        Call<BaseBean<List<MainSearchBean>>> call = apiService.getMainSearchData(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<List<MainSearchBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<MainSearchBean>> baseBean) {
                super.onSuccess(baseBean);
                // Passes the returned tag list straight to the flexbox, which builds its items
                // from it.
                flexboxLayout.createItems(baseBean.getData());
            }
        });
    }

    /**
     * An empty keyword only shows a toast. A search hides the hot tags and lists page 1.
     */
    private void search() {
        String text = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入搜索内容");
            return;
        }
        keyword = text;
        mPage = 1;
        // Clearing the shown rows before the new page 1 keeps results of an earlier keyword from
        // mixing with the new ones.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        flexboxLayout.setVisibility(View.GONE);
        commonRefreshView.setVisibility(View.VISIBLE);
        getMasterList();
    }

    private void getMasterList() {
        Map<String, String> map = new HashMap<>();
        map.put("act", "master");
        map.put("keyword", keyword);
        map.put("p", String.valueOf(mPage));
        Call<BaseBean<MasterListData>> call = apiService.getMainSearchMasterList(map);
        executeHttp(call, new HttpCallback<BaseBean<MasterListData>>() {
            @Override
            public void onSuccess(BaseBean<MasterListData> baseBean) {
                super.onSuccess(baseBean);
                MasterListData data = baseBean.getData();
                if (data != null) {
                    List<MasterListItem> list = data.getList();
                    // A null data body leaves the list as it is. Otherwise the rows go to
                    // Utils.showPage together with the current page and the total page count.
                    Utils.showPage(adapter, list, mPage, data.getPages());
                }
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("搜索");
    }
}
