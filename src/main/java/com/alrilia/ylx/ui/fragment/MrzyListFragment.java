/*
 * Shows a paged list of daily entries, or the user's collected entries when the "boolean" argument
 * is true, and lets a logged-in user toggle collection from each row. onActivityCreate reads the
 * argument and wires the adapter to the CommonRefreshView. It does this through an
 * OnPageRefreshListener whose load calls getData, then fetches the first page. getData builds its
 * request around the page held by paging and passes the result to Utils.showPage. collect sends
 * the toggle and, after the server accepts it, updates the row in place.
 */
package com.alrilia.ylx.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.MrzyAdapter;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.base.BaseFragment;
import com.alrilia.ylx.bean.DailyTheoryBean;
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
 * 每日周易列表。参数 "boolean" 为 true 时列出收藏的条目，否则列出每日条目；点击收藏图标收藏或取消。
 */
public class MrzyListFragment extends BaseFragment {

    /**
     * Made with the fragment, so Mrzy_Activity can fill it before this fragment's view exists.
     */
    public MrzyAdapter adapter = new MrzyAdapter(null);

    private CommonRefreshView commonRefreshView;
    private boolean isCollect;
    /**
     * Holds the current page number; getData reads it both for the request and for showPage.
     */
    private OnPageRefreshListener paging;

    @Override
    protected View onCreateV(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mrzy_list_fragment, container, false);
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // Missing arguments count as false, which gives the daily list.
        isCollect = getArguments() != null && getArguments().getBoolean("boolean", false);
        commonRefreshView = (CommonRefreshView) getView().findViewById(R.id.common_refresh_view);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Because of the short-circuit, checkLogin runs only for taps on iv_01, and
                // collect runs only when checkLogin returns true.
                if (view.getId() == R.id.iv_01 && checkLogin()) {
                    collect(adapter.getData().get(position));
                }
            }
        });
        // Built before the listener is registered and before the first getData, because getData
        // reads paging.getPage().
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

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("p", String.valueOf(paging.getPage()));
        Call<BaseBean<DailyTheoryBean>> call;
        // The collected list goes to getCollectList with act "3"; the daily list goes to
        // getDailyTheory with no act.
        if (isCollect) {
            map.put("act", "3");
            call = apiService.getCollectList(map);
        } else {
            call = apiService.getDailyTheory(map);
        }
        executeHttpNoLoading(call, new HttpCallback<BaseBean<DailyTheoryBean>>() {
            @Override
            public void onSuccess(BaseBean<DailyTheoryBean> baseBean) {
                super.onSuccess(baseBean);
                DailyTheoryBean data = baseBean.getData();
                // Null data leaves the adapter as it was.
                if (data != null) {
                    List<DailyTheoryBean.ListBean> list = data.list;
                    Utils.showPage(adapter, list, paging.getPage(), data.pages);
                }
            }

            @Override
            public void onFinish() {
                // Both this callback and onGetResult clear the refreshing state, so the indicator
                // stops whichever of them HttpCallback calls.
                commonRefreshView.setRefreshing(false);
            }

            @Override
            public void onGetResult(BaseBean baseBean) {
                commonRefreshView.setRefreshing(false);
            }
        });
    }

    /**
     * type "2" is a daily entry; act "0" collects and "1" removes, by the entry's IsCollect.
     */
    private void collect(final DailyTheoryBean.ListBean bean) {
        // Decided from the row's current state: IsCollect 0 makes isAdd true and sends act "0";
        // any other value sends act "1".
        final boolean isAdd = bean.IsCollect == 0;
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("did", bean.ID);
        map.put("type", "2");
        map.put("act", isAdd ? "0" : "1");
        Call<BaseBean> call = apiService.connectionFlash(map);
        executeHttp(call, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                showToast(isAdd ? "收藏成功" : "已取消收藏");
                // The row is updated locally only after the server succeeds. For example,
                // CollectNum "5" becomes "6" on collect and "4" on removal.
                bean.IsCollect = isAdd ? 1 : 0;
                try {
                    bean.CollectNum = String.valueOf(Integer.parseInt(bean.CollectNum) + (isAdd ? 1 : -1));
                } catch (NumberFormatException e) {
                    // a count that is not a number is left as it is
                }
                // Redraws the list so the new icon state and count show.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
    }
}
