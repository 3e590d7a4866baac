/*
 * Abstract fragment that forwards most of its work to its host, which must be a BaseActivity.
 * onCreateView hands off to the subclass's onCreateV. onActivityCreated then caches the host and
 * its APIService, calls onActivityCreate and builds the toolbar. Network calls, the loading
 * dialog, toasts and login checks go through the host activity. The fragment therefore shares the
 * activity's single dialog and its result-code handling, and the cached fields stay null until
 * onActivityCreated.
 */
package com.alrilia.ylx.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.network.APIService;
import com.alrilia.ylx.view.MyCustomToolbar;

import retrofit2.Call;

/**
 * @describe 父类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onActivityCreated. Methods that use it without a null check throw
     * NullPointerException if called before then.
     */
    protected BaseActivity activity;
    protected APIService apiService;

    /**
     * Reads getActivity() directly rather than the cached field, so it works before
     * onActivityCreated but throws once the fragment is detached.
     */
    public void showRrogress() {
        BaseActivity p = (BaseActivity) getActivity();
        p.showProgress();
    }

    public void hideRrogress() {
        BaseActivity p = (BaseActivity) getActivity();
        p.hideProgress();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return onCreateV(inflater, container, savedInstanceState);
    }

    protected abstract View onCreateV(LayoutInflater inflater, @Nullable ViewGroup container,
                                      @Nullable Bundle savedInstanceState);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the host is not a BaseActivity.
        activity = (BaseActivity) getActivity();
        apiService = activity.getApiService();
        // Subclass setup runs before initToolbar, in the same order as BaseActivity.
        onActivityCreate(savedInstanceState);
        initToolbar();
    }

    protected abstract void onActivityCreate(@Nullable Bundle savedInstanceState);

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    protected abstract void initToolbar(MyCustomToolbar toolbar);

    /**
     * Unlike the activity version, there is no null check, so the fragment's layout is expected to
     * contain my_custom_toolbar_linearlayout.
     */
    protected void initToolbar() {
        FrameLayout myCustomToolbarLinearlayout = (FrameLayout) getView().findViewById(R.id.my_custom_toolbar_linearlayout);
        MyCustomToolbar myCustomToolbar = new MyCustomToolbar(activity, myCustomToolbarLinearlayout);
        initToolbar(myCustomToolbar);
    }

    protected void executeHttp(Call call, HttpCallback httpCallback) {
        executeHttp(call, httpCallback, true, true);
    }

    protected void executeHttpNoLoading(Call call, HttpCallback httpCallback) {
        executeHttp(call, httpCallback, true, false);
    }

    /**
     * Runs through the host activity, so the callbacks still fire after this fragment's view is
     * gone, and the host's dialog is used.
     */
    protected void executeHttp(final Call call, final HttpCallback httpCallback, final boolean isBaseProgress, boolean isStartProgress) {
        activity.executeHttp(call, httpCallback, isBaseProgress, isStartProgress);
    }

    /**
     * Unlike showRrogress and hideRrogress, these check the cached host and do nothing before
     * onActivityCreated.
     */
    protected void showProgress() {
        if (activity != null) {
            activity.showProgress();
        }
    }

    protected void hideProgress() {
        if (activity != null) {
            activity.hideProgress();
        }
    }


    protected void showToast(String res) {
        activity.showToast(res);
    }

    protected void showToast(int res) {
        activity.showToast(res);
    }

    public void startActivity(Intent intent, View myView, int orimage) {
            startActivity(intent);
    }

    public void startActivity(Intent intent, View myView) {
            startActivity(intent);
    }


    /**
     * Like the host's method, this also opens LoginActivity when the user is logged out.
     */
    protected boolean checkLogin() {
        return activity.checkLogin();
    }


    /**
     * 列表 header 头
     */
    protected void createHeaderLine(BaseQuickAdapter adapter) {
        // The height comes from the divider drawable's intrinsic height. A drawable without one
        // reports -1, which the layout params read as MATCH_PARENT.
        Drawable divider = activity.getResources().getDrawable( R.drawable.divider_bg );
        View headerView = new View(activity);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, divider.getIntrinsicHeight()));
        headerView.setBackgroundDrawable( divider );
        adapter.addHeaderView(headerView);
    }
}
