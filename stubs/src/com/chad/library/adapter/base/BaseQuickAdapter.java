// Stand-in for BaseRecyclerViewAdapterHelper 1.x BaseQuickAdapter: a RecyclerView adapter over a list with header, empty view, click listeners and load-more.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions start with one header row, present only when a header view has been added, which holds
 * every added header view. After it comes either one empty-view row, when an empty view is set and
 * the data is empty, or one row per item. Binding a data row wires the row click, calls convert,
 * and on the last row may post one load-more request. Loading stays set until setNewData or
 * notifyDataChangedAfterLoadMore clears it. Unlike the library, which shows a loading footer, no
 * footer row is ever added here.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int HEADER_VIEW = 0x111;
    private static final int EMPTY_VIEW = 0x555;

    protected Context mContext;
    private List<T> mData;
    private final int mLayoutResId;
    private View mContentView;
    private LinearLayout mHeaderLayout;
    private View mEmptyView;
    private OnRecyclerViewItemClickListener itemClickListener;
    private OnRecyclerViewItemChildClickListener itemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreOpen;
    private boolean nextLoad;
    private boolean loading;
    private int pageSize;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Every row uses the given view. */
    public BaseQuickAdapter(View contentView, List<T> data) {
        this(0, data);
        mContentView = contentView;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loading = false;
        notifyDataSetChanged();
    }

    /** Appends a loaded page; isNextLoad says whether another page may be requested. */
    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        mData.addAll(data);
        notifyDataChangedAfterLoadMore(isNextLoad);
    }

    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        nextLoad = isNextLoad;
        loading = false;
        notifyDataSetChanged();
    }

    public void openLoadMore(boolean isOpen) {
        loadMoreOpen = isOpen;
        nextLoad = isOpen;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Shown in place of the rows while the data is empty (headers stay above it). */
    public void setEmptyView(boolean isHeadAndEmpty, boolean isFootAndEmpty, View emptyView) {
        // Both flags are ignored; the library uses them to choose whether header and footer show
        // with the empty view, while this stub always keeps the header above it and has no footer.
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    /** Item animations are not played by this stand-in. */
    public void openLoadAnimation() {
    }

    /**
     * The argument is ignored.
     */
    public void isFirstOnly(boolean firstOnly) {
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnRecyclerViewItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    private int getHeaderCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showsEmpty() {
        return mEmptyView != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + (showsEmpty() ? 1 : mData.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) return HEADER_VIEW;
        if (showsEmpty()) return EMPTY_VIEW;
        return getDataItemViewType(position - getHeaderCount());
    }

    int getDataItemViewType(int dataPosition) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) return new BaseViewHolder(detach(mHeaderLayout));
        if (viewType == EMPTY_VIEW) return new BaseViewHolder(detach(mEmptyView));
        View view = mContentView != null ? mContentView
                : LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    private static View detach(View view) {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == EMPTY_VIEW) return;
        int dataPosition = position - getHeaderCount();
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, holder.getLayoutPosition() - getHeaderCount());
                    }
                }
            });
        }
        // After the row click, so a listener that convert puts on the row itself wins.
        convert(holder, mData.get(dataPosition));
        if (dataPosition == mData.size() - 1 && loadMoreOpen && nextLoad && !loading
                && loadMoreListener != null && mData.size() >= pageSize) {
            loading = true;
            // Posted so the listener does not run inside the RecyclerView's layout pass.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadMoreListener != null) loadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    /** Click listener for a row's child view, set through BaseViewHolder.setOnClickListener. */
    public class OnItemChildClickListener implements View.OnClickListener {
        public RecyclerView.ViewHolder mViewHolder;

        @Override
        public void onClick(View v) {
            if (itemChildClickListener != null && mViewHolder != null) {
                itemChildClickListener.onItemChildClick(BaseQuickAdapter.this, v, mViewHolder.getLayoutPosition() - getHeaderCount());
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
