/*
 * Builds a pull-to-refresh list in code: a SwipeRefreshLayout filling this frame, with a
 * vertically scrolling RecyclerView inside it. XML attributes decide whether pull, load-more and
 * item animation are on. Pulls, load-more requests, scroll events and taps on the empty view are
 * all forwarded to one OnCommonRecyclerRefreshListener. isDD and notShowEmpty change what
 * setAdapterConfig builds, so they only take effect when called before it. The listener can be set
 * before or after, since every callback checks it for null.
 */
package com.alrilia.ylx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.callback.OnCommonRecyclerRefreshListener;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CommonRefreshView extends FrameLayout{
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private Context context;

    /**
     * Read from attributes in initView; decides both the adapter's load-more and whether its
     * load-more listener is kept.
     */
    private boolean enableLoad;
    /**
     * Picks which empty layout setAdapterConfig inflates; false picks R.layout.zwsj.
     */
    private boolean isDD = false;
    private boolean isShowEmpty = true;
    private boolean isOpenAnimation;

    private OnCommonRecyclerRefreshListener refreshListener;

    public CommonRefreshView(Context context) {
        super(context);
        initView(context,null);
    }

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public CommonRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        this.context = context;
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        addView(swipeRefreshLayout);
        swipeRefreshLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT
                , LayoutParams.MATCH_PARENT));
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // A vertical list by default; setLayoutManager can replace it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));


        // All default to true, which includes the one-argument constructor where attrs is null.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CommonRefreshView);
        boolean enablePull = typedArray.getBoolean(R.styleable.CommonRefreshView_enablePull,true);
        enableLoad = typedArray.getBoolean(R.styleable.CommonRefreshView_enableLoad,true);
        isOpenAnimation = typedArray.getBoolean(R.styleable.CommonRefreshView_openAnimation,true);
        typedArray.recycle();


        // With pull off the swipe never fires, so onPull then comes only from taps on the empty
        // view.
        swipeRefreshLayout.setEnabled(enablePull);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) refreshListener.onPull();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (refreshListener != null) {
                    refreshListener.onScrollStateChanged(recyclerView, newState);
                }
                // Image loading pauses while the list is dragged or settling and resumes once it
                // is idle, so image work does not compete with scrolling.
                switch (newState){
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ImageLoader.getInstance().pause();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        ImageLoader.getInstance().pause();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (refreshListener != null) {
                    refreshListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    //---------------------------------------public

    public RecyclerView getRefreshView(){
        return this.recyclerView;
    }
    public SwipeRefreshLayout getSwipeRefreshLayout(){
        return this.swipeRefreshLayout;
    }

    /**
     * 暂时只有两种样式的空页面 调用该方法将使用dd样式的空页面
     * 否则使用默认空的页面样式
     */
    public void isDD(){
        this.isDD = true;
    }

    public void notShowEmpty(){
        this.isShowEmpty = false;
    }

    public void setAdapterConfig(BaseQuickAdapter adapter){
        adapter.openLoadMore(enableLoad);
        View emptyView;
        if (isDD){
            // Inflated with the list's parent for layout params but not attached; it is handed to
            // the adapter through setEmptyView.
            emptyView = LayoutInflater.from(context).inflate(R.layout.zwdd, (ViewGroup) recyclerView.getParent(),false);
        }else {
            emptyView = LayoutInflater.from(context).inflate(R.layout.zwsj, (ViewGroup) recyclerView.getParent(),false);
        }
        // A tap on the empty view counts as a pull, giving the user a way to retry.
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshListener != null) refreshListener.onPull();
            }
        });
        // With isShowEmpty false, the empty view is built and wired but never given to the
        // adapter.
        if (isShowEmpty){
            adapter.setEmptyView(true,true,emptyView);
        }

        if (isOpenAnimation) adapter.openLoadAnimation();
        // false lets the item animation play each time an item appears, not only on its first
        // appearance.
        adapter.isFirstOnly(false);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (refreshListener != null) refreshListener.onLoad();
            }
        });
        // When load-more is off, the listener just set is cleared again, so onLoad is never
        // called.
        if (!enableLoad) adapter.setOnLoadMoreListener(null);
        recyclerView.setAdapter(adapter);
    }

    public void setOnCommonRecyclerRefreshListener(OnCommonRecyclerRefreshListener refreshListener){
        this.refreshListener = refreshListener;
    }

    /**
     * Call with false once a pull's work ends; otherwise SwipeRefreshLayout keeps showing its
     * spinner.
     */
    public void setRefreshing(boolean refreshing){
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public boolean isRefreshing(){
        return swipeRefreshLayout.isRefreshing();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration){
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager){
        recyclerView.setLayoutManager(manager);
    }


}
