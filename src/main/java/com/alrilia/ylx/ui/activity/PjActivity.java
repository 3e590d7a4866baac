/*
 * Shows a paged list of reviews for one master, whose id arrives as the "muid" intent extra, split
 * into three tabs. A tab click cancels the pending request and resets the page and rows. It then
 * sets the filter flag, slides the underline under the chosen tab and requests page 1. Scrolling
 * to the end increments the page and requests again. Each response updates the toolbar title with
 * the tab name and total count, appends rows, and signals the adapter once the last page is
 * reached.
 */
package com.alrilia.ylx.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.PjAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.CommentListData;
import com.alrilia.ylx.bean.CommentListItem;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnCommonRecyclerRefreshListener;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 评价列表页面
 */
public class PjActivity extends BaseActivity {

    @BindView(R.id.common_refresh_view)
    CommonRefreshView commonRefreshView;
    @BindView(R.id.one)
    CustomTypefaceTextView one;
    @BindView(R.id.two)
    CustomTypefaceTextView two;
    @BindView(R.id.three)
    CustomTypefaceTextView three;
    @BindView(R.id.line)
    View line;

    /**
     * 1-based page sent as "p"; reset to 1 by each tab click and incremented by each load-more.
     */
    private int mPage = 1;
    /**
     * Filter value sent to the server: tab one maps to "2", tab two to "1" and tab three to "3",
     * so the default matches tab one.
     */
    private String flag = "2";
    private PjAdapter adapter;
    private String muid;
    private MyCustomToolbar toolbar;
    /**
     * The latest request, kept so a tab switch can cancel it before its response appends rows to
     * the new tab.
     */
    private Call<BaseBean<CommentListData>> pjCall;


    /**
     * 切换tab
     */
    @OnClick({R.id.one, R.id.two, R.id.three})
    public void onTabClickListener(View view) {

        // The page and data are reset before flag changes, and the old tab's request still in
        // flight is cancelled, so the new tab's first request asks for page 1 and shows none of
        // the old tab's rows.
        if (pjCall != null) {
            pjCall.cancel();
        }
        mPage = 1;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        switch (view.getId()) {
            case R.id.one:
                flag = "2";
                move(0);
                break;
            case R.id.two:
                flag = "1";
                move(1);
                break;
            case R.id.three:
                flag = "3";
                move(2);
                break;
        }

        getData();
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.pj_layout);
        ButterKnife.bind(this);
        muid = getIntent().getStringExtra("muid");
        // With no master id the activity closes without creating the adapter, which the tab
        // handler and getData rely on.
        if (TextUtils.isEmpty(muid)) {
            showToast("大师id为空");
            finish();
        } else {
            initLine();
            adapter = new PjAdapter(null);
            commonRefreshView.setOnCommonRecyclerRefreshListener(new OnCommonRecyclerRefreshListener() {
                @Override
                public void onLoad() {
                    super.onLoad();
                    // The page is raised before the request, so a failed load leaves mPage
                    // pointing at the page that never arrived.
                    mPage++;
                    getData();
                }
            });

            commonRefreshView.setAdapterConfig(adapter);
            showProgress();
            // Simulating a click on tab one runs the same reset, underline move and first request
            // as a user tap.
            one.performClick();
        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("muid", muid);
        map.put("p", String.valueOf(mPage));
        map.put("flag", flag);

        Call<BaseBean<CommentListData>> call = apiService.getPjList(map);
        // Stored before executing so a tab click arriving while this request is pending can cancel
        // it.
        pjCall = call;

        executeHttpNoLoading(call, new HttpCallback<BaseBean<CommentListData>>() {
            @Override
            public void onSuccess(BaseBean<CommentListData> baseBean) {
                super.onSuccess(baseBean);
                CommentListData data = baseBean.getData();
                if (data != null) {
                    String typeName = "用户评价";
                    // flag is read when the response arrives, not when the request was sent, so
                    // the cancel on tab switch keeps the title in step with the rows.
                    switch (flag) {
                        case "2":
                            typeName = "用户评价";
                            break;
                        case "1":
                            typeName = "赞赏评价";
                            break;
                        case "3":
                            typeName = "默认评价";
                            break;

                    }
                    toolbar.setTitle(String.format("%s（共%s条数据）", typeName, data.getCount() + ""));
                    List<CommentListItem> list = data.getList();
                    // The adapter is handed the size of the page just received, 0 when the list is
                    // null.
                    adapter.setPageSize(list == null ? 0 : list.size());
                    if (list != null && list.size() > 0) {
                        adapter.notifyDataChangedAfterLoadMore(list, true);
                    }
                    // With pages = 3, a response to page 3 passes false to the adapter, while
                    // pages 1 and 2 do not.
                    if (mPage >= data.getPages()) {
                        adapter.notifyDataChangedAfterLoadMore(false);
                    }
                }
            }
        });
    }


    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        this.toolbar = toolbar;
        toolbar.setTitle("评价列表");
    }

    /**
     * 初始化游标大小
     */
    private void initLine() {
        LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        // Each tab takes a third of the screen, so on a 1080-pixel-wide screen the underline is
        // 360 pixels wide.
        rootParams.width = Cfg.SCREEN_WIDTH / 3;
        line.setLayoutParams(rootParams);
    }

    /**
     * 将游标移动到第i个tab
     */
    private void move(int i) {
        // Integer division happens before the multiply: on a 1080-pixel-wide screen tab index 2
        // gives 360 × 2 = 720, and the 200 ms animation starts from wherever the underline
        // currently sits.
        int moveLine = Cfg.SCREEN_WIDTH / 3 * i;
        ObjectAnimator.ofFloat(line, "translationX", line.getTranslationX(), moveLine).setDuration(200).start();
    }
}
