/*
 * Lists the masters the user follows, page by page, and lets the user unfollow one or open its
 * detail screen, passing the master's UID as "KEY". getData asks getFollowOrConnection for the
 * page held by paging and passes the list and page count to Utils.showPage. The refresh view's
 * listener calls getData again for later pages. cancelFollow calls cancelAttentionMaster and, once
 * the server accepts, drops that master from the adapter without fetching again.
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
import com.alrilia.ylx.adapter.MasterListAdapter;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.base.BaseFragment;
import com.alrilia.ylx.bean.MasterListData;
import com.alrilia.ylx.bean.MasterListItem;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnPageRefreshListener;
import com.alrilia.ylx.ui.activity.MasterDetail;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 收藏列表：我关注的大师，可取消关注，点击进入大师详情。
 */
public class ScListFragment extends BaseFragment {

    private CommonRefreshView commonRefreshView;
    private MasterListAdapter adapter;
    /**
     * Holds the current page; it is created before the first getData call, which reads it.
     */
    private OnPageRefreshListener paging;

    @Override
    protected View onCreateV(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sc_list_fragment, container, false);
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        commonRefreshView = (CommonRefreshView) getView().findViewById(R.id.common_refresh_view);
        adapter = new MasterListAdapter(null, activity);
        // Called once, before any data is loaded into the adapter.
        adapter.isFollowGo();
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows are found by position in the adapter's current data, so after a
                // cancelFollow removal the positions shift with the list.
                startActivity(new Intent(activity, MasterDetail.class).putExtra("KEY", adapter.getData().get(position).getUID()));
            }
        });
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only a tap on the cancel_follow child starts an unfollow; other child taps do
                // nothing.
                if (view.getId() == R.id.cancel_follow) {
                    cancelFollow(adapter.getData().get(position));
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
     * act "1" asks get_collect_list for the followed masters.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("act", "1");
        map.put("p", String.valueOf(paging.getPage()));
        Call<BaseBean<MasterListData>> call = apiService.getFollowOrConnection(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean<MasterListData>>() {
            @Override
            public void onSuccess(BaseBean<MasterListData> baseBean) {
                super.onSuccess(baseBean);
                MasterListData data = baseBean.getData();
                // Null data leaves the adapter as it was.
                if (data != null) {
                    List<MasterListItem> list = data.getList();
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

    /**
     * Sends the master's UID as "muid" together with the user's uid and token.
     */
    private void cancelFollow(final MasterListItem bean) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("muid", bean.getUID());
        Call<BaseBean> call = apiService.cancelAttentionMaster(map);
        executeHttp(call, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                showToast("已取消关注");
                // remove(Object) drops the first element equal to bean rather than going by a
                // position. notifyDataSetChanged then redraws the list without another request.
                adapter.getData().remove(bean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
    }
}
