package com.alrilia.ylx.callback;

import android.support.v7.widget.RecyclerView;

/**
 * Events of CommonRefreshView. Every method does nothing by default.
 */
public abstract class OnCommonRecyclerRefreshListener {

    public void onPull() {
    }

    public void onLoad() {
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
