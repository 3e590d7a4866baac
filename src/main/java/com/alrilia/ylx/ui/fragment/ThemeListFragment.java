/*
 * Lists themes page by page, or only the user's own when the "boolean" argument is true, and opens
 * ThemeDetailsActivity for a tapped row. The isMine flag decides both the request, which then adds
 * act "1" with uid and token, and the "act" extra given to the details screen, 1 or 0. An
 * OnPageRefreshListener on the CommonRefreshView calls getData. getData sends the current page to
 * getThemeList and feeds the result to Utils.showPage.
 */
package com.alrilia.ylx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.ThemeListAdapter;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.base.BaseFragment;
import com.alrilia.ylx.bean.ThemeListItemBean;
import com.alrilia.ylx.bean.ThemeListItemData;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnPageRefreshListener;
import com.alrilia.ylx.ui.activity.ThemeDetailsActivity;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 专题列表。参数 "boolean" 为 true 时是我参与的专题（act 1），点击进入专题详情。
 */
public class ThemeListFragment extends BaseFragment {

    private CommonRefreshView commonRefreshView;
    private ThemeListAdapter adapter;
    private boolean isMine;
    private OnPageRefreshListener paging;

    @Override
    protected View onCreateV(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.theme_list_fragment, container, false);
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // Missing arguments count as false, which gives the full theme list.
        isMine = getArguments() != null && getArguments().getBoolean("boolean", false);
        commonRefreshView = (CommonRefreshView) getView().findViewById(R.id.common_refresh_view);
        adapter = new ThemeListAdapter(null);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The "act" extra mirrors the list mode: 1 when the list shows the user's own
                // themes, otherwise 0.
                startActivity(new Intent(activity, ThemeDetailsActivity.class)
                        .putExtra("KEY", adapter.getData().get(position).getTID())
                        .putExtra("act", isMine ? 1 : 0));
            }
        });
        // Created before the first getData, which reads paging.getPage().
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
        map.put("p", String.valueOf(paging.getPage()));
        // Only the user's own list sends act, uid and token; the full list is requested with the
        // page number alone.
        if (isMine) {
            map.put("act", "1");
            map.put("uid", UserHelp.getUid());
            map.put("token", UserHelp.getToken());
        }
        Call<BaseBean<ThemeListItemData>> call = apiService.getThemeList(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<ThemeListItemData>>() {
            @Override
            public void onSuccess(BaseBean<ThemeListItemData> baseBean) {
                super.onSuccess(baseBean);
                ThemeListItemData data = baseBean.getData();
                // Null data leaves the adapter as it was.
                if (data != null) {
                    List<ThemeListItemBean> list = data.getList();
                    Utils.showPage(adapter, list, paging.getPage(), data.getPages());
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

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
    }
}
