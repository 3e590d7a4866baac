/*
 * Lists interaction posts a page at a time: one master's posts when a "muid" extra is present,
 * otherwise the signed-in user's own. The muid field decides the endpoint in getData, the toolbar
 * title and what tapping a row does. For a master's list the post opens directly; for the user's
 * own list a dialog offers view or delete. Paging calls getData through load, and a delete removes
 * the row locally once the server confirms, with no reload.
 */
package com.alrilia.ylx.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.InteractionBa;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BaseList;
import com.alrilia.ylx.bean.YCQBannerBean;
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
 * 互动吧帖子列表。extra muid 有值时是该大师参与的帖子，否则是我的帖子（可删除）。
 */
public class MyInteractionBa extends BaseActivity {

    private CommonRefreshView commonRefreshView;
    private InteractionBa adapter;
    private String muid;
    private OnPageRefreshListener paging;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.my_interaction_ba);
        muid = getIntent().getStringExtra("muid");
        commonRefreshView = (CommonRefreshView) findViewById(R.id.common_refresh_view);
        adapter = new InteractionBa(null);
        // Uses a child-click listener, so only the child views the adapter registers react to
        // taps.
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                final YCQBannerBean bean = adapter.getData().get(position);
                // A master's list offers no delete; the post opens at once.
                if (!TextUtils.isEmpty(muid)) {
                    open(bean);
                    return;
                }
                // Item 0 opens the post and any other index deletes it, matching the two-entry
                // list.
                new AlertDialog.Builder(mContext)
                        .setItems(new String[]{"查看详情", "删除"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    open(bean);
                                } else {
                                    delete(bean);
                                }
                            }
                        }).show();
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

    private void open(YCQBannerBean bean) {
        // The post's BID goes to YcqDescriptionActivity as "KEY".
        startActivity(new Intent(mContext, YcqDescriptionActivity.class).putExtra("KEY", bean.getBID()));
    }

    private void getData() {
        Call<BaseBean<BaseList<YCQBannerBean>>> call;
        // The user's own list needs uid and token; a master's list is fetched by page and muid
        // only.
        if (TextUtils.isEmpty(muid)) {
            call = apiService.getMyInteractionBa(paging.getPage(), UserHelp.getUid(), UserHelp.getToken());
        } else {
            call = apiService.getMasterInteractionBa(paging.getPage(), muid);
        }
        executeHttpNoLoading(call, new HttpCallback<BaseBean<BaseList<YCQBannerBean>>>() {
            @Override
            public void onSuccess(BaseBean<BaseList<YCQBannerBean>> baseBean) {
                super.onSuccess(baseBean);
                BaseList<YCQBannerBean> data = baseBean.getData();
                // A response without data leaves the list unchanged.
                if (data != null) {
                    List<YCQBannerBean> list = data.getList();
                    Utils.showPage(adapter, list, paging.getPage(), data.getPages());
                }
            }

            @Override
            public void onFinish() {
                // Both onFinish and onGetResult stop the refresh spinner.
                commonRefreshView.setRefreshing(false);
            }

            @Override
            public void onGetResult(BaseBean baseBean) {
                commonRefreshView.setRefreshing(false);
            }
        });
    }

    private void delete(final YCQBannerBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        // Deletes by the post's BID, sending the same uid and token as the own-list request.
        map.put("bid", bean.getBID());
        Call<BaseBean> call = apiService.deleteMyInteractionBa(map);
        executeHttp(call, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                showToast("删除成功");
                // Removes the bean object captured when the row was tapped, then redraws the whole
                // list; no reload is requested.
                adapter.getData().remove(bean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        // The title follows the same muid test as getData: an empty extra gives the own-posts
        // title, otherwise the master's.
        toolbar.setTitle(TextUtils.isEmpty(getIntent().getStringExtra("muid")) ? "我的帖子" : "大师的互动");
    }
}
