/*
 * Lists the collected daily entries page by page and lets each row be shared or removed from the
 * collection. onCreateV only inflates the layout. onActivityCreate then finds the refresh view in
 * it, wires the adapter's child clicks and the paging listener, and loads the first page. A
 * removal changes the adapter's data in place instead of reloading. Sharing builds its parameters
 * from the row and the cached system data.
 */
package com.alrilia.ylx.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.CollectListAdapter;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.base.BaseFragment;
import com.alrilia.ylx.bean.DailyTheoryBean;
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.bean.SystemData;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnPageRefreshListener;
import com.alrilia.ylx.utils.ShareUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 收藏的每日周易：分享或取消收藏。
 */
public class CollectListFragment extends BaseFragment {

    private CommonRefreshView commonRefreshView;
    private CollectListAdapter adapter;
    private OnPageRefreshListener paging;

    @Override
    protected View onCreateV(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.collect_list_fragment, container, false);
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // Relies on onCreateV having already returned the view.
        commonRefreshView = (CommonRefreshView) getView().findViewById(R.id.common_refresh_view);
        adapter = new CollectListAdapter(null);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The row's bean is read first; the id of the clicked child then chooses between
                // sharing and removal, and other children do nothing.
                DailyTheoryBean.ListBean bean = adapter.getData().get(position);
                if (view.getId() == R.id.iv_mrzy_share) {
                    share(bean);
                } else if (view.getId() == R.id.iv_01) {
                    cancelCollect(bean);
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
        getData();
    }

    /**
     * act "3" asks get_collect_list for the collected daily entries.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("act", "3");
        map.put("p", String.valueOf(paging.getPage()));
        Call<BaseBean<DailyTheoryBean>> call = apiService.getCollectList(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<DailyTheoryBean>>() {
            @Override
            public void onSuccess(BaseBean<DailyTheoryBean> baseBean) {
                super.onSuccess(baseBean);
                DailyTheoryBean data = baseBean.getData();
                if (data != null) {
                    // Fields are read directly from the bean rather than through getters.
                    List<DailyTheoryBean.ListBean> list = data.list;
                    Utils.showPage(adapter, list, paging.getPage(), data.pages);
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

    /**
     * type "2" is a daily entry, act "1" removes the collection.
     */
    private void cancelCollect(final DailyTheoryBean.ListBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        // The entry's ID says which collected item to remove.
        map.put("did", bean.ID);
        map.put("type", "2");
        map.put("act", "1");
        Call<BaseBean> call = apiService.connectionFlash(map);
        executeHttp(call, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                showToast("已取消收藏");
                // Removes the entry by object from the adapter's data and redraws without a
                // reload, so the page number is left unchanged.
                adapter.getData().remove(bean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void share(DailyTheoryBean.ListBean bean) {
        SystemData data = UserHelp.getSystemData();
        ShareParamsBean shareBean = new ShareParamsBean("member");
        shareBean.setTitle("每日周易 " + bean.Date);
        shareBean.setContent(bean.Content);
        // No image is shared, only the title, the text and the link.
        shareBean.setShareImagePath(null);
        // Without cached system data the link is empty.
        shareBean.setShareUrl(data == null ? "" : data.getShare_URL());
        ShareUtils.getInstance().showShare(activity, shareBean, null);
    }

    /**
     * This fragment sets no title.
     */
    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
    }
}
