/*
 * Shows one theme's details screen: the theme id comes from the KEY extra, onActivityCreate binds
 * views and wires the adapters and listeners, then refresh loads page 1 through getData. getData
 * builds the request from tid, mPage, login state and extras. Its callback stores the response in
 * bean, appends rows to the paged list, fills the master strip on page 1, and fills the header
 * text and image after the first non-null response. bean is shared state read by the join button
 * and the share action, which both refuse to act until a response has arrived. Replies posted from
 * a row are written into that row without reloading the list.
 */
package com.alrilia.ylx.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.ThemeDetalisListAdapter;
import com.alrilia.ylx.adapter.ThemeItemDecoration;
import com.alrilia.ylx.adapter.ThemeMasterAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.HDBean;
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.bean.TPBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnCommonRecyclerRefreshListener;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.ShareUtils;
import com.alrilia.ylx.utils.StatusBarCompat;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ThemeDetailsActivity extends BaseActivity {
    @BindView(R.id.theme_details_title)
    CustomTypefaceTextView themeDetailsTitle;
    @BindView(R.id.theme_details_price_and_injoinnum)
    CustomTypefaceTextView themeDetailsPriceAndInjoinnum;
    @BindView(R.id.theme_details_image)
    ImageView themeDetailsImage;
    @BindView(R.id.common_refresh_view)
    CommonRefreshView commonRefreshView;
    @BindView(R.id.theme_details_details)
    CustomTypefaceTextView themeDetailsDetails;
    @BindView(R.id.theme_details_join)
    CustomTypefaceTextView join;
    @BindView(R.id.floating_action_button)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.theme_master_recycleview)
    RecyclerView mRecyclerViewMaster;
    @BindView(R.id.theme_master_details)
    CustomTypefaceTextView mMasterDetails;

    @BindView(R.id.theme_details_tj_layout)
    View tjLayout;
    @BindView(R.id.theme_details_tj_line)
    View tjLine;
    @BindView(R.id.theme_details_tj_line1)
    View tjLine1;

    /**
     * Sent as the id request parameter whenever non-empty; it is only read from the id extra when
     * fromNotifaction is true.
     */
    private String id;

    private ThemeDetalisListAdapter adapter;
    /**
     * Required; onActivityCreate finishes the activity if it is empty, so later uses can rely on a
     * value.
     */
    private String tid;//主题详情的id
    /**
     * 1-based page index: refresh resets it to 1 and onLoad increments it before getData. The
     * callback compares it with bean.getPages() to end load-more.
     */
    private int mPage = 1;

    /**
     * Set only when the act extra equals 1; only then does getData send act.
     */
    private boolean isMyThemeDetails;//是否是我的主题详情请求
    private boolean isFromNotification;
    /**
     * Last response body, replaced on every successful load; a response with null data sets it
     * back to null, so join and share fall back to their not-loaded messages.
     */
    private HDBean bean;
    /**
     * From the act extra, default 0; a final local of the same name in the reply handler shadows
     * it.
     */
    private int act;

    /**
     * Shared by both bound views. The join branch needs a loaded bean and, through checkLogin and
     * UserHelp.isUser, a logged-in user before it opens LjJoin with the theme's btype, TID and
     * description.
     */
    @OnClick({R.id.floating_action_button, R.id.theme_details_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.floating_action_button:
                // The button only becomes visible after scrolling stops with the first visible
                // position above 3, see onScrollStateChanged.
                commonRefreshView.getRefreshView().smoothScrollToPosition(0);
                break;
            case R.id.theme_details_join:
                if (bean == null) {
                    showToast("未获取到数据！");
                } else {
                    if (checkLogin() && UserHelp.isUser()) {
                        startActivity(new Intent(mContext, LjJoin.class)
                                .putExtra("KEY", bean.getBtype())
                                .putExtra("tid", bean.getTID())
                                .putExtra("content", bean.getDescription()));
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind can find the required
        // views, and bind must run before any bound field below is used.
        setContentView(R.layout.theme_details_activity);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        tid = getIntent().getStringExtra("KEY");
        // No request can be built without a theme id. finish does not end this method, which is
        // why all setup sits in the else branch.
        if (TextUtils.isEmpty(tid)) {
            showToast("主题id丢失");
            finish();
        } else {
            Intent intent = getIntent();
            act = intent.getIntExtra("act", 0);
            isFromNotification = intent.getBooleanExtra("fromNotifaction", false);
            if (isFromNotification) id = getIntent().getStringExtra("id");
            if (act == 1)
                isMyThemeDetails = true;
            if (UserHelp.checkLogin() && UserHelp.isMaster()) {
                join.setVisibility(View.GONE);
            }
            commonRefreshView.addItemDecoration(new ThemeItemDecoration(mContext, LinearLayoutManager.VERTICAL, true));
            // Starts with no data; rows arrive only through getData's load-more notifications.
            adapter = new ThemeDetalisListAdapter(null, mContext);
            adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.theme_image_item_anwser:
                            // The tapped label's text picks the request: "[立即回复]" sends act 1,
                            // "[追加回复]" sends act 2, and any other label shows a no-permission
                            // toast with no dialog.
                            String answer = ((CustomTypefaceTextView) view).getText().toString();
                            final Map<String, String> map = new HashMap<>();
                            map.put("uid", UserHelp.getUid());
                            map.put("token", UserHelp.getToken());
                            map.put("tid", tid);
                            // position is the adapter row index; the row supplies the reply id
                            // (empty string when null) and the nickname shown in the dialog.
                            final HDBean.Info info = adapter.getData().get(position);
                            map.put("id", info.getID() == null ? "" : info.getID());
                            // Final so the dialog and HTTP callbacks can read it.
                            final String act;
                            if ("[立即回复]".equals(answer)) {
                                act = "1";
                            } else if ("[追加回复]".equals(answer)) {
                                act = "2";
                            } else {
                                showToast("您无权限回复。。");
                                // Leaves the switch before the dialog is built, so nothing is
                                // sent.
                                break;
                            }
                            map.put("act", act);
                            final EditText et = new EditText(mContext);
                            et.setTextColor(Color.parseColor("#b09478"));
                            et.setLines(3);
                            et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            et.setHint("请认真回复，一针见血，40字以上。");
                            // Input is capped at 100 characters; the only check below is that it
                            // is not blank.
                            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                            et.setHintTextColor(Color.parseColor("#999999"));
                            new AlertDialog.Builder(mContext)
                                    .setMessage(String.format("%s：%s", ("1".equals(act) ? "回复" : "追加回复"), info.getNickName()))
                                    .setView(et)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            final String input = et.getText().toString();
                                            // Whitespace-only input is refused with a toast.
                                            // Otherwise the untrimmed text is posted and later
                                            // written into the row.
                                            if (!input.trim().equals("")) {
                                                map.put("content", input);
                                                Call<BaseBean<TPBean>> call = apiService.answerTheme(map);
                                                executeHttp(call, new HttpCallback() {
                                                    @Override
                                                    public void onSuccess(BaseBean baseBean) {
                                                        super.onSuccess(baseBean);
                                                        // On success the reply is written into that row locally
                                                        // instead of reloading the page.
                                                        List<HDBean.Info> list = adapter.getData();
                                                        // act 1 fills the row's reply and act 2 its appended
                                                        // reply, at the position captured when the dialog
                                                        // opened.
                                                        switch (act) {
                                                            case "1"://回复
                                                                list.get(position).setReplyContent(input);
                                                                break;
                                                            case "2"://追加回复
                                                                list.get(position).setAppendReply(input);
                                                                break;
                                                        }
                                                        // Passing back the same, edited list makes the
                                                        // adapter redraw the changed row.
                                                        adapter.setNewData(list);
                                                    }
                                                });
                                            } else showToast("回复内容不可为空！");
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                            break;
                    }
                }
            });
            adapter.setOnImageClickListener(new ThemeDetalisListAdapter.OnImageClickListener() {
                @Override
                public void onImageClick(List<String> list, int position) {
                    // A null or empty list only shows a toast; otherwise the viewer gets the whole
                    // list as a Serializable extra plus the tapped index.
                    if (list != null && list.size() != 0) {
                        Intent intent = new Intent(mContext, PhotoViewLookActivity.class);
                        intent.putExtra("KEY", (Serializable) list);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    } else {
                        showToast("没有图片资源！");
                    }
                }

                @Override
                public void onMasterHeaderClick(String muid) {
                    // Opening a master's page requires login; muid is passed as the KEY extra.
                    if (checkLogin()) {
                        Intent intent = new Intent(mContext, MasterDetail.class);
                        intent.putExtra("KEY", muid);
                        startActivity(intent);
                    }
                }
            });
            commonRefreshView.setOnCommonRecyclerRefreshListener(new OnCommonRecyclerRefreshListener() {
                @Override
                public void onPull() {
                    super.onPull();
                    // Pull-to-refresh goes through refresh, which resets the page and clears the
                    // rows.
                    refresh();
                }

                @Override
                public void onLoad() {
                    super.onLoad();
                    // The page number is raised before the request because getData reads mPage for
                    // the p parameter.
                    mPage++;
                    getData();
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // Checked only when scrolling stops. For example, a first visible
                            // position of 4 shows the button and 3 or less hides it.
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                            if (firstVisible > 3) {
                                floatingActionButton.setVisibility(View.VISIBLE);
                            } else {
                                floatingActionButton.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            });
            commonRefreshView.setAdapterConfig(adapter);
            // Shows the spinner for the first load; getData's onFinish turns it off.
            commonRefreshView.setRefreshing(true);

            // getData's page-1 branch reads mRecyclerViewMaster's adapter, which is only set at
            // the end of this method.
            refresh();

            // One row with a horizontal direction, so masters scroll sideways in a single line.
            mRecyclerViewMaster.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
            ThemeMasterAdapter masterAdapter = new ThemeMasterAdapter(mContext);
            masterAdapter.setOnClickListener(new ThemeMasterAdapter.OnClickListener() {
                @Override
                public void onClick(HDBean.MasterInfo masterInfo) {
                    // A null item is ignored; otherwise the text under the strip switches to that
                    // master's resume.
                    if (masterInfo != null) {
                        mMasterDetails.setText(masterInfo.getResume());
                    }
                }
            });
            mRecyclerViewMaster.setAdapter(masterAdapter);
        }
    }

    /**
     * Resets paging so the next response is treated as page 1. The rows are cleared in place,
     * which is why notifyDataSetChanged is needed to redraw.
     */
    private void refresh() {
        showProgress();
        mPage = 1;
        if (adapter.getData() != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }

        getData();
    }

    /**
     * False until the first non-null response has filled the header. After that the callback
     * returns before the header code, so refreshes and later pages leave the title, price,
     * description and image as they are.
     */
    private boolean isFirstOpen;

    /**
     * Builds the list request. tid and the page are always sent; uid and utype only when logged
     * in; act only for the user's own theme; id only when non-empty.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("tid", tid);
        map.put("p", mPage + "");

        if (UserHelp.checkLogin()) {
            map.put("uid", UserHelp.getUid());
            map.put("utype", UserHelp.getUtype() + "");
        }
        if (isMyThemeDetails) {
            map.put("act", act + "");
        }
        if (!TextUtils.isEmpty(id))
            map.put("id", id);
        Call<BaseBean<HDBean>> call = apiService.getHDList(map);
        // Uses the variant without a loading dialog; the refresh view's spinner is cleared in
        // onFinish.
        executeHttpNoLoading(call, new HttpCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                if (commonRefreshView.isRefreshing())
                    commonRefreshView.setRefreshing(false);
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                bean = (HDBean) baseBean.getData();
                if (bean != null) {
                    // The master strip is only set for page 1. Its layout and both lines are shown
                    // only when the list has entries, and the first master's resume is shown by
                    // default.
                    if (mPage == 1) {
                        ThemeMasterAdapter masterAdapter = (ThemeMasterAdapter) mRecyclerViewMaster.getAdapter();
                        masterAdapter.setData(bean.getMater_list());
                        if (bean.getMater_list() != null && bean.getMater_list().size() > 0) {
                            tjLayout.setVisibility(View.VISIBLE);
                            tjLine.setVisibility(View.VISIBLE);
                            tjLine1.setVisibility(View.VISIBLE);
                            mMasterDetails.setText(bean.getMater_list().get(0).getResume());
                        }
                    }

                    List<HDBean.Info> list = bean.getList();

                    // The adapter gets this page's size, or 0 for a null list, before any rows are
                    // appended.
                    adapter.setPageSize(list == null ? 0 : list.size());
                    if (list != null && list.size() > 0) {
                        // Appends this page's rows and keeps load-more enabled.
                        adapter.notifyDataChangedAfterLoadMore(list, true);
                    }
                    // Load-more ends once mPage reaches the page count. For example, with 3 pages
                    // it ends after page 3, and with 0 pages it ends on page 1.
                    if (mPage >= bean.getPages()) {
                        adapter.notifyDataChangedAfterLoadMore(false);
                    }

                    if (isFirstOpen) {
                        return;
                    } else {
                        isFirstOpen = true;
                    }

                    themeDetailsDetails.setText(bean.getDescription());
                    themeDetailsTitle.setText(bean.getTitle());
                    // Price line: the fee text, six spaces, then the participant count in grey
                    // HTML, all in the same view.
                    themeDetailsPriceAndInjoinnum.setText(String.format("参与费用 : %s元", bean.getPrice()));
                    themeDetailsPriceAndInjoinnum.append("      ");
                    themeDetailsPriceAndInjoinnum.append(Html.fromHtml(String.format("<font color='#9c9c9c'>已有%s人参与</font>", bean.getTopicNum())));
                    ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getImagesURL()), themeDetailsImage
                            , ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions()
                            , new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    // Scales the image to screen width and keeps its aspect ratio.
                                    // For example, an 800x400 bitmap on a 1080-wide screen gives
                                    // scale 1.35 and height 540.
                                    int imageWidth = loadedImage.getWidth();
                                    int imageHeight = loadedImage.getHeight();
                                    //计算缩放比例
                                    float tempScale = (float) (Cfg.SCREEN_WIDTH) / (float) imageWidth;
                                    float height = imageHeight * tempScale;
                                    // The cast requires the image's parent to be a LinearLayout.
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) themeDetailsImage.getLayoutParams();
                                    params.width = Cfg.SCREEN_WIDTH;
                                    params.height = (int) height;
                                    themeDetailsImage.setLayoutParams(params);
                                    // The description is set again after the image has resized the
                                    // layout.
                                    themeDetailsDetails.setText(bean.getDescription());
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }
                            });
                }
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        // The share icon uses the last loaded bean's share title, description, image and URL;
        // before any response it only shows a snackbar.
        toolbar.setTitle("")
                .setBackground(R.color.transparent)
                .setRightImage(R.mipmap.icon_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean == null) {
                            showSnackbar("数据未初始化完毕,请稍后再点击");
                        } else {
                            ShareParamsBean shareParams = new ShareParamsBean("master");
                            shareParams.setTitle(bean.getShare_Title());
                            shareParams.setContent(bean.getShare_Description());
                            shareParams.setShareImagePath(bean.getShare_IMG());
                            shareParams.setShareUrl(bean.getShare_URL());
                            ShareUtils.getInstance().showShare(mContext, shareParams, null);
                        }
                    }
                });
    }
}
