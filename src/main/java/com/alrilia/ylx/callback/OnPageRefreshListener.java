package com.alrilia.ylx.callback;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Paging of a list screen: a pull empties the adapter and asks for page 1 again, load-more asks for
 * the next page. load() asks the server for getPage().
 */
public abstract class OnPageRefreshListener extends OnCommonRecyclerRefreshListener {
    private final BaseQuickAdapter<?> adapter;
    private int page = 1;

    protected OnPageRefreshListener(BaseQuickAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public int getPage() {
        return page;
    }

    @Override
    public void onPull() {
        page = 1;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        load();
    }

    @Override
    public void onLoad() {
        page++;
        load();
    }

    public abstract void load();
}
