/*
 * Shows one order's details. The order id arrives as the "doid" intent extra, and every onResume
 * refetches the order with the user's uid and token. The success callback then fills the order
 * card, the teacher card, an optional review block and the bottom menu. The fetched
 * OrderDetailBean is kept in bean and read by the click handlers, which do nothing or show a toast
 * until a fetch has succeeded. Order status picks both which menu buttons and labels appear and
 * what tapping them opens, so the display switch and the click switches must stay in step. Three
 * quick taps on the title open a confirm dialog that leads to LSActivity.
 */
package com.alrilia.ylx.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.CommentListItem;
import com.alrilia.ylx.bean.OrderDetailBean;
import com.alrilia.ylx.bean.OrderListItem;
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.dialog.HbDialog;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.ShareUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 我的订单详情
 */
public class OrderDetails extends BaseActivity {
    @BindView(R.id.card_view)
    FrameLayout cardView;
    /**
     * Order id taken from the launching intent; it is sent with every fetch and passed to
     * LSActivity, PublishSD and PjDialog.
     */
    private String doid;
    @BindView(R.id.my_order_list_item_imageview)
    ImageView myOrderListItemImageview;
    @BindView(R.id.my_order_list_item_name)
    CustomTypefaceTextView myOrderListItemName;
    @BindView(R.id.my_order_list_item_dd_num)
    CustomTypefaceTextView myOrderListItemDdNum;
    @BindView(R.id.my_order_list_item_createtime)
    CustomTypefaceTextView myOrderListItemCreatetime;
    @BindView(R.id.my_order_list_item_status)
    CustomTypefaceTextView myOrderListItemStatus;
    @BindView(R.id.my_order_list_item_price)
    CustomTypefaceTextView myOrderListItemPrice;
    @BindView(R.id.order_detail_ylsr)
    CustomTypefaceTextView orderDetailYlsr;
    @BindView(R.id.order_detail_csd)
    CustomTypefaceTextView orderDetailCsd;
    @BindView(R.id.order_detail_bcsm)
    CustomTypefaceTextView orderDetailBcsm;

    /**
     * Last successfully fetched detail, null until the first response arrives; every click handler
     * checks it before use.
     */
    private OrderDetailBean bean;


    @BindView(R.id.master_list_item_header_image)
    ImageView masterListItemHeaderImage;
    @BindView(R.id.cancel_follow)
    View cancelFollow;
    @BindView(R.id.master_list_item_nickname)
    CustomTypefaceTextView masterListItemNickname;
    @BindView(R.id.master_list_item_rank)
    CustomTypefaceTextView masterListItemRank;
    @BindView(R.id.master_list_item_title)
    CustomTypefaceTextView masterListItemTitle;

    @BindView(R.id.master_list_item_title_group_me)
    LinearLayout titleGroup;
    @BindView(R.id.master_list_item_target)
    CustomTypefaceTextView masterListItemTarget;
    @BindView(R.id.master_list_item_isnew)
    CustomTypefaceTextView masterListItemIsnew;
    @BindView(R.id.master_list_item_description)
    CustomTypefaceTextView masterListItemDescription;
    @BindView(R.id.master_list_item_pjscore)
    CustomTypefaceTextView masterListItemPjscore;
    @BindView(R.id.master_list_item_ddnum)
    CustomTypefaceTextView masterListItemDdnum;
    @BindView(R.id.index_item_like_group)
    LinearLayout indexItemLikeGroup;
    @BindView(R.id.master_list_item_price)
    CustomTypefaceTextView masterListItemPrice;
    @BindView(R.id.master_item_layout)
    LinearLayout masterItemLayout;
    @BindView(R.id.order_detail_on_pj_gone_me_gone)
    View orderDetailOnPjGoneMeGone;
    @BindView(R.id.order_detail_star_fwtd)
    AppCompatRatingBar orderDetailStarFwtd;
    @BindView(R.id.order_detail_star_xysd)
    AppCompatRatingBar orderDetailStarXysd;
    @BindView(R.id.order_detail_star_zqd)
    AppCompatRatingBar orderDetailStarZqd;
    @BindView(R.id.order_detail_star_pj_pisj)
    CustomTypefaceTextView orderDetailStarPjPisj;


    @BindView(R.id.order_detail_menu_left)
    CustomTypefaceTextView menuLeft;
    @BindView(R.id.order_detail_menu_right)
    CustomTypefaceTextView menuRight;
    @BindView(R.id.menu_layout)
    LinearLayout menuLayout;
    @BindView(R.id.loading_notdata_layout)
    View loadingLayout;
    private OrderListItem info;
    @BindView(R.id.my_pj_layout)
    LinearLayout pjLayout;

    /**
     * Sets the title and attaches a tap counter to it; the counter lives in the tapCount and
     * lastTapTime fields so it persists between taps.
     */
    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("订单详情");
        toolbar.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap counts if it comes within 1000 ms of the last counted tap, or if no
                // sequence is running (lastTapTime == 0). E.g. taps at 0, 600 and 1300 ms reach
                // tapCount == 3.
                long now = System.currentTimeMillis();
                if (now - lastTapTime < 1000 || lastTapTime == 0) {
                    tapCount++;
                    lastTapTime = now;
                    // The counter resets before the dialog opens, so a fourth quick tap starts a
                    // new sequence instead of reaching tapCount 4.
                    if (tapCount == 3) {
                        tapCount = 0;
                        lastTapTime = 0;
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("提示");
                        builder.setMessage("是否打开聊天记录？（本功能为测试功能，如正常渠道可以打开聊天记录请不要使用本功能）");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Passes the same doid that the right menu button sends to
                                // LSActivity for statuses 0, 1 and 3.
                                Intent intent = new Intent(mContext, LSActivity.class);
                                intent.putExtra("doid", doid);
                                startActivity(intent);
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.create().show();
                    }
                } else {
                    // A tap that comes 1000 ms or more after the last counted tap resets the
                    // counter and is not counted itself; e.g. taps at 0 and 1500 ms leave tapCount
                    // 0 and lastTapTime 0, and the next tap starts over at 1.
                    tapCount = 0;
                    lastTapTime = 0;
                }
            }
        });
    }

    /**
     * Title-tap counter and time of the last counted tap. lastTapTime 0 means no sequence in
     * progress.
     */
    private int tapCount;
    private long lastTapTime;

    /**
     * ButterKnife.bind must run right after setContentView, because the next lines already use the
     * bound cancelFollow and cardView.
     */
    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.order_details);
        ButterKnife.bind(this);
        //自定义取消关注按钮
        cancelFollow.setVisibility(View.GONE);
        // The cast requires the card's parent to be a LinearLayout; the card's margins are zeroed
        // in place and the params set back so the change applies.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        cardView.setLayoutParams(params);
        doid = getIntent().getStringExtra("doid");
        // finish inside onCreate makes Android skip onResume, so no fetch is made with an empty
        // order id.
        if (TextUtils.isEmpty(doid)) {
            showToast("订单id丢失");
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Fetching on every resume means changes made in screens opened from here, such as payment
        // or a review, show up when the user returns.
        super.onResume();
        //获取数据
        getData();
    }

    /**
     * Builds the uid, token and doid form and runs it through executeHttp. Only onSuccess is
     * overridden here, so bean and the views change only when a response succeeds.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("doid", doid);
        Log.e("doid", doid+"");
        Call<BaseBean<OrderDetailBean>> call = apiService.getOrderDetailData(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // The loading/no-data overlay is hidden only once data arrives.
                OrderDetails.this.loadingLayout.setVisibility(View.GONE);
                // Assigned before any view is filled, so setRank and later clicks read this
                // response.
                bean = (OrderDetailBean) baseBean.getData();
                //初始化数据显示
                OrderListItem info = bean.getInfo();
                DisplayImageOptions options = ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();
                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(info.getImageURL()), myOrderListItemImageview, options);
                myOrderListItemName.setText(info.getByName());
                myOrderListItemPrice.setText("¥" + info.getAmount());
                myOrderListItemDdNum.setText("订单号:" + info.getDOID());
                myOrderListItemCreatetime.setText(info.getCreateTime());
                orderDetailYlsr.setText(info.getBirthday());
                orderDetailCsd.setText(info.getBirth_Address());
                orderDetailBcsm.setText(bean.getContent());
                //老师显示
                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(info.getPhotoURL()), masterListItemHeaderImage, ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(13));
                masterListItemNickname.setText(info.getByName());
                masterListItemTitle.setText(info.getTitle());
                masterListItemDescription.setText(info.getResume());
                masterListItemDdnum.setText(info.getTorder() + "单");
                masterListItemPjscore.setText(info.getMScore() + "分");
                // initTitle hides masterListItemTitle, so the text set a few lines up stays
                // invisible and the tag chips show the title instead.
                initTitle(info);

                // setRank reads bean, so it must stay after the assignment above.
                setRank();
                myOrderListItemStatus.setText(Utils.getStatusNameByStatus(info.getStatus()));
                // Color.parseColor throws IllegalArgumentException if the status color string is
                // not a valid color.
                myOrderListItemStatus.setTextColor(Color.parseColor(Utils.getStatusColorByStatus(info.getStatus())));

                // The review views are only ever switched to visible here, never back to gone, so
                // without a review they keep the visibility the layout gave them.
                if (bean.getReviews() != null) {
                    orderDetailOnPjGoneMeGone.setVisibility(View.VISIBLE);
                    pjLayout.setVisibility(View.VISIBLE);
                    CommentListItem item = bean.getReviews();
                    orderDetailStarPjPisj.setText(item.getContent() + " ");
                    // The creation time is appended as a colored HTML font span; e.g. content
                    // "Good" and time T display as "Good [T]" with the bracketed part colored.
                    orderDetailStarPjPisj.append(Html.fromHtml(String.format("<font color='#d1a464'>[%s]</font>", item.getCreateTime())));
                    // Each bar shows one score from the review: manner, respond and precision.
                    orderDetailStarFwtd.setRating(item.getManner());
                    orderDetailStarXysd.setRating(item.getRespond());
                    orderDetailStarZqd.setRating(item.getPrecision());
                }
                // fhb is reset to visible on every load; status 0 for a user hides it again below.
                fhb.setVisibility(View.VISIBLE);
                // Both menu buttons are shown again too, so a status reached since the last pass
                // does not keep a button hidden for an earlier status.
                menuLeft.setVisibility(View.VISIBLE);
                menuRight.setVisibility(View.VISIBLE);
                //按订单状态显示底部菜单
                switch (info.getStatus()) {
                    case -1:
                        menuLayout.setVisibility(View.GONE);
                        break;
                    case 0:
                        menuRight.setVisibility(View.GONE);
                        if (UserHelp.isUser()) {
                            menuLeft.setText("立即付款");
                            // fhb is also hidden while a user's payment is pending.
                            fhb.setVisibility(View.GONE);
                        } else {
                            menuLeft.setVisibility(View.GONE);
                        }

                        break;
                    case 1:
                        menuRight.setVisibility(View.GONE);
                        menuLeft.setText("在线聊天");
                        break;
                    case 2:
                        if (UserHelp.isMaster())
                            menuRight.setVisibility(View.GONE);
                        menuLeft.setText("在线聊天");
                        menuRight.setText("发表评论");
                        break;
                    case 3:
                        // IsShare equal to "0" picks 晒单有奖; any other value, including null, picks
                        // 已晒单. onClick uses the same test to decide whether to open PublishSD.
                        if ("0".equals(info.getIsShare())) {
                            menuLeft.setText("晒单有奖");
                        } else {
                            menuLeft.setText("已晒单");
                        }
                        if (UserHelp.isMaster()) {
                            menuLeft.setVisibility(View.GONE);
                        }

                        menuRight.setText("历史记录");
                        break;
                }


                masterListItemPrice.setText(bean.getInfo().getFeatured());
                // An order whose MUID is "admin" hides the whole menu after the status switch,
                // overriding whatever the switch showed; setRank skips such orders as well.
                if ("admin".equals(bean.getInfo().getMUID())) {
                    menuLayout.setVisibility(View.GONE);
                    menuLeft.setVisibility(View.GONE);
                    menuRight.setVisibility(View.GONE);
                    menuLayout.setBackgroundColor(Color.TRANSPARENT);
                }

                // The report button shows only when a master views an order whose IsReport is 0.
                if (bean.getIsReport() == 0 && UserHelp.isMaster()) {
                    mFillinTheReport.setVisibility(View.VISIBLE);
                } else {
                    mFillinTheReport.setVisibility(View.GONE);
                }

            }

            // Runs inside the callback, so bean is already set. Ranks "1" to "3" each get a label,
            // background and text color, and any other non-empty rank hides the view. An empty
            // rank or an admin order leaves the view untouched.
            private void setRank() {
                if (!"admin".equals(bean.getInfo().getMUID())) {
                    if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getRank())) {
                        CustomTypefaceTextView rankView = (CustomTypefaceTextView) findViewById(R.id.master_list_item_rank);
                        switch (bean.getInfo().getRank()) {
                            case "1":
                                rankView.setText("中级");
                                rankView.setVisibility(View.VISIBLE);
                                rankView.setBackgroundResource(R.drawable.rank_zj_bac);
                                rankView.setTextColor(Color.parseColor("#7fc216"));
                                break;
                            case "2":
                                rankView.setText("高级");
                                rankView.setVisibility(View.VISIBLE);
                                rankView.setBackgroundResource(R.drawable.rank_gj_bac);
                                rankView.setTextColor(Color.parseColor("#ff8935"));
                                break;
                            case "3":
                                rankView.setText("资深");
                                rankView.setVisibility(View.VISIBLE);
                                rankView.setBackgroundResource(R.drawable.rank_zs_bac);
                                rankView.setTextColor(Color.parseColor("#733686"));
                                break;
                            default:
                                rankView.setVisibility(View.GONE);
                                break;
                        }

                    }
                }
            }
        });
    }

    @OnClick({R.id.xx, R.id.fhb})
    public void onFhbClick(View view) {
        switch (view.getId()) {
            case R.id.xx:
                fhb.setVisibility(View.GONE);
                break;
            case R.id.fhb:
                if (bean == null) {
                    showToast("未获取到数据");
                    return;
                }
                HbDialog hbDialog = new HbDialog(mContext);
                hbDialog.setCancel(true);
                hbDialog.setOnClick(new HbDialog.OnClick() {

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onShare() {
                        ShareParamsBean params = new ShareParamsBean("");

                        // Title, text, image and URL come from bean's Share_ fields as they stand
                        // when the user taps share.
                        params.setTitle(bean.getShare_Title());
                        params.setContent(bean.getShare_Description());
                        params.setShareImagePath(bean.getShare_IMG());
                        params.setShareUrl(bean.getShare_URL());
                        // None of the share callbacks changes this screen, whatever the share
                        // result.
                        ShareUtils.getInstance().showShare(mContext, params, new ShareUtils.OnShareListener() {

                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });
                hbDialog.show();

                break;
        }
    }

    /**
     * Taps before the first successful fetch, or on a response without info, are ignored. The left
     * and right buttons act on the same status the display switch used; e.g. status 2 opens chat
     * on the left and PjDialog on the right.
     */
    @OnClick({R.id.master_item_layout, R.id.master_list_item_price, R.id.master_list_item_description, R.id.order_detail_menu_left, R.id.order_detail_menu_right})
    public void onClick(View view) {

        if (bean == null || bean.getInfo() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.master_item_layout:
                if (checkLogin()) {
                    startActivity(new Intent(mContext, MasterDetail.class).putExtra("KEY", bean.getInfo().getMUID()));
                }
                break;
            case R.id.master_list_item_description:
                break;
            case R.id.master_list_item_price:

                break;
            case R.id.order_detail_menu_left:
                switch (bean.getInfo().getStatus()) {
                    case 0:
                        startActivity(new Intent(mContext, PayActivity.class).putExtra("doid", bean.getInfo().getDOID()));
                        break;
                    case 1:
                        // The chat partner depends on the role: a user gets the order's ByName and
                        // MUID, and anyone else gets DOName and UID.
                        startActivity(new Intent(mContext, ChatActivity.class).
                                putExtra("title", UserHelp.isUser() ? bean.getInfo().getByName() : bean.getInfo().getDOName())
                                .putExtra("KEY", UserHelp.isUser() ? bean.getInfo().getMUID() : bean.getInfo().getUID()));

                        break;
                    case 2:
                        startActivity(new Intent(mContext, ChatActivity.class).putExtra("title", UserHelp.isUser() ? bean.getInfo().getByName() : bean.getInfo().getDOName()).putExtra("KEY", UserHelp.isUser() ? bean.getInfo().getMUID() : bean.getInfo().getUID()));
                        break;
                    case 3:
                        // For masters, or for orders already shared, the tap does nothing; in
                        // those cases the button is either hidden or labelled 已晒单.
                        if (!UserHelp.isMaster()) {
                            if ("0".equals(bean.getInfo().getIsShare())) {
                                startActivity(new Intent(mContext, PublishSD.class).putExtra("doid", doid));
                            }
                        }
                        break;
                }
                break;
            case R.id.order_detail_menu_right:
                // Statuses 0, 1 and 3 open LSActivity with doid; status 2 opens PjDialog with doid
                // and the order's MUID, and other statuses do nothing.
                switch (bean.getInfo().getStatus()) {
                    case 0:
                    case 1:
                    case 3:
                        Intent intent = new Intent(mContext, LSActivity.class);
                        intent.putExtra("doid", doid);
                        startActivity(intent);
                        break;
                    case 2:
                        startActivity(new Intent(mContext, PjDialog.class).putExtra("doid", doid).putExtra("muid", bean.getInfo().getMUID()));
                        break;
                }
                break;
        }
    }

    /**
     * Splits the title on '|' and adds one chip TextView per part; e.g. "A|B" gives chips A and B,
     * each with a 6 dp right margin. A title with no '|' gives a single chip, and an empty title
     * gives one empty chip.
     */
    private void initTitle(final OrderListItem info) {

        masterListItemTitle.setVisibility(View.GONE);

        // Old chips are removed first, so the refetch on each resume does not add duplicate chips.
        if (titleGroup.getChildCount() > 0) {
            titleGroup.removeAllViews();
        }
        //{'|'}主题是这样由'|'分开, 需要转义例'\\|'
        String[] titleNames = info.getTitle().split("\\|");
        int px = Utils.dp2px(mContext, 6f);
        //动态标签
        for (int idx = 0; idx < titleNames.length; idx++) {
            TextView textView = new TextView(mContext);
            titleGroup.addView(textView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.rightMargin = px;
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundResource(R.drawable.master_item);
            textView.setSingleLine();
            // This padding is in raw pixels, unlike the right margin, which is converted from dp
            // above.
            textView.setPadding(25, 2, 25, 2);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
            textView.setText(titleNames[idx]);
            textView.setTextColor(Color.parseColor("#ababab"));
        }
    }

    @BindView(R.id.fhb)
    FrameLayout fhb;

    @BindView(R.id.fill_in_the_report)
    CustomTypefaceTextView mFillinTheReport;

    @OnClick(R.id.fill_in_the_report)
    public void onFillinTheReportClick() {
        if (bean == null) {
            showToast("未获取到数据");
            return;
        }
        Intent intent = new Intent(mContext, FillinTheReport.class);
        intent.putExtra("KEY", bean);
        startActivity(intent);
    }
}
