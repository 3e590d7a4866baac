/*
 * Shows a master's profile page (header image, name, follow state, service projects and up to
 * three reviews) and lets the user follow, tip, share or go on to ordering. onActivityCreate binds
 * the views, reads the muid and dpid extras, then starts three independent loads: a cached copy
 * from the local database, the network detail request, and a share-image request. Both detail
 * sources store into the shared field bean and call setData, which fills the views and rebuilds
 * the project and review lists; the network result also rewrites the cache. dpid holds the chosen
 * project, taken from the intent or set by tapping a project row, and gotoOrderPage needs it.
 * isSingle decides whether setProjectService shows only the project matching dpid or all of them.
 */
package com.alrilia.ylx.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.code19.library.GsonUtil;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.CommentListItem;
import com.alrilia.ylx.bean.DatabaseBean;
import com.alrilia.ylx.bean.MasterDetailData;
import com.alrilia.ylx.bean.MasterInfo;
import com.alrilia.ylx.bean.OrdersBean;
import com.alrilia.ylx.bean.ProductListItem;
import com.alrilia.ylx.bean.SendMoneyBean;
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.bean.ShareImageBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.database.MainDataBase;
import com.alrilia.ylx.dialog.SendMoney;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.MyShareUtils;
import com.alrilia.ylx.utils.StatusBarCompat;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import retrofit2.Call;

/**
 * Views are bound through Butter Knife in onActivityCreate, and clicks arrive at onClick through
 * the listeners that binding installs.
 */
public class MasterDetail extends BaseActivity
{

    @BindView(R.id.master_detail_head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.blur_img)
    ImageView blurImg;
    @BindView(R.id.master_detail_nickname)
    CustomTypefaceTextView masterDetailNickname;
    @BindView(R.id.master_detail_target)
    CustomTypefaceTextView masterDetailTarget;
    @BindView(R.id.master_concern_num)
    CustomTypefaceTextView masterConcernNum;
    @BindView(R.id.master_detail_attention)
    CustomTypefaceTextView masterDetailAttention;
    @BindView(R.id.master_detail_zan)
    FrameLayout masterDetailZan;

    @BindView(R.id.master_detail_header)
    ImageView masterDetailHeader;
    @BindView(R.id.master_detail_dss_layout)
    LinearLayout masterDetailDssLayout;
    @BindView(R.id.master_detail_cnt_layout)
    LinearLayout masterDetailCntLayout;
    @BindView(R.id.master_detail_yhsd_layout)
    LinearLayout masterDetailYhsdLayout;

    @BindView(R.id.master_detail_content)
    CustomTypefaceTextView masterDetailContent;

    @BindView(R.id.master_detail_service_project_layout)
    LinearLayout masterDetailServiceProjectLayout;

    @BindView(R.id.master_detail_service_project_openAclose)
    CustomTypefaceTextView openAcloseProject;//控制服务项目列表是展开还是收起
    @BindView(R.id.master_detail_pj_layout)
    LinearLayout pjLayout;
    /**
     * Holds the select indicator of each row currently added to the project layout, so a row click
     * can clear the others; setProjectService rebuilds it together with the rows.
     */
    private final List<View> mList = new ArrayList<>();//服务项目控件集合

    @BindView(R.id.temp_line)
    View tempLine;

    /**
     * Null until the cache or the network supplies data; the share button, the enter button and
     * readDatabase's cache path check it first.
     */
    private MasterDetailData bean;
    /**
     * muid comes from the "KEY" extra and is sent with every request on this page; dpid is the
     * chosen project, and an empty value means none has been chosen yet.
     */
    private String dpid, muid;

    @BindView(R.id.master_detail_service_project_lookmore_pj)
    CustomTypefaceTextView lookMorePj;
    private DisplayImageOptions option = ImageLoaderUtils.getInstance()
            .getRoundImageLoaderOptions(0);
    @BindView(R.id.user_pj)
    View userPj;
    @BindView(R.id.user_pj_line)
    View userPjLine;
    @BindView(R.id.master_detail_xq)
    CustomTypefaceTextView xq;
    @BindView(R.id.xx)
    ImageView xx;
    /**
     * Starts true only when the intent carries a dpid, and is flipped by the expand/collapse
     * button.
     */
    private boolean isSingle;//是否只显示一个服务项目
    private Bitmap blurImgBitmap;
    @BindView(R.id.jt)
    ImageView imageJT;
    /**
     * Kept from initToolbar so the scroll listener can switch the title and background.
     */
    private MyCustomToolbar toolbar;
    @BindView(R.id.torder)
    CustomTypefaceTextView tOrder;
    @BindView(R.id.ly_bj)
    LinearLayout lybj;
    private PopupWindow sharepw;
    private ImageView diyshareclose;
    private ImageView weixin;
    private ImageView wxpyq;
    private ImageView weibo;
    private ImageView qq;
    private ImageView qzone;
    private ImageView fzlj;
    /**
     * Replaced with a new instance each time diyshare runs, that is each time the share panel
     * opens.
     */
    private ShareParamsBean sharebean;
    private ShareImageBean shareImageBean;
    /**
     * Stays null until share() gets a result of 1; the image-based share targets read it at tap
     * time.
     */
    private String path;

    /**
     * setContentView must run before ButterKnife.bind, because the binder looks the ids up in the
     * layout just set.
     */
    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState)
    {
        setContentView(R.layout.master_detail);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);

        //根据NestedScrollView滚动的y值切换标题栏的显示
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once the scroll reaches the header's height the toolbar shows the master's name
                // on the primary colour. With a 600 px header, scrollY 600 shows it and 599 hides
                // it. The title-length checks make each change happen once per crossing instead of
                // on every scroll event.
                if (scrollY >= headLayout.getHeight()){
                    //显示
                    if (toolbar.getTitle().length() == 0){
                        toolbar.setBackground(R.color.colorPrimary);
                        toolbar.setTitle(bean.getInfo().getByName());
                    }
                }else{
                    //隐藏
                    if (toolbar.getTitle().length()>0){
                        toolbar.setTitle("");
                        toolbar.setBackground(R.color.transparent);
                    }
                }
            }
        });

        muid = getIntent().getStringExtra("KEY");
        dpid = getIntent().getStringExtra("dpid");
        // With a dpid the list starts collapsed to that one project (label "展开更多服务", arrow turned
        // 180°); without one it starts with every project shown.
        if (!TextUtils.isEmpty(dpid)) {
            isSingle = true;
            openAcloseProject.setText("展开更多服务");
            imageJT.setRotation(180);
        } else {
            openAcloseProject.setText("收起更多服务");
            imageJT.setRotation(0);
        }
        // The three calls start work that finishes in no fixed order; the cache result gives way
        // to the network one through the bean null check.
        readDatabase();
        getData();
        share();
    }

    /**
     * 读取数据库
     */
    private void readDatabase() {
        // The cache is keyed by muid, so there is nothing to read without it; the key pairs this
        // class's simple name with muid, the same pair getData writes.
        if (!TextUtils.isEmpty(muid)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Read and parsed on a worker thread, so the database and the JSON parsing
                    // stay off the main thread.
                    String json = new MainDataBase().getMainData(MasterDetail.this.getClass().getSimpleName(), muid);
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            final MasterDetailData cached = GsonUtil.jsonToBean(json, MasterDetailData.class);
                            if (cached != null) {
                                // The bean is parsed off the main thread, but the views may only
                                // be touched on it. The cached copy is used only while the
                                // network response has not yet set bean.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bean == null) {
                                            bean = cached;
                                            setData();
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }).start();
        }
    }

    /**
     * Sends uid, token and muid. On success it replaces bean even if the cache already set it, and
     * fills the order and fan counts that setData leaves alone.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("muid", muid);

        Call<BaseBean<MasterDetailData>> call = apiService.getMasterDetail(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                bean = (MasterDetailData) baseBean.getData();
                // A null payload shows a toast and skips setData, so the views keep whatever the
                // cached copy filled in.
                if (bean == null) {
                    showToast("数据加载异常！");
                } else {
                    // For example a Torder of 12 shows "12单" and a fan count of 30 shows "30关注".
                    tOrder.setText(bean.getInfo().getTorder() + "单");
                    masterConcernNum.setText(bean.getInfo().getFansNum() + "关注");
                    // The cache is written before setData as GsonUtil JSON, in the form
                    // readDatabase parses back on the next visit.
                    if (bean != null && !TextUtils.isEmpty(muid)) {
                        MainDataBase mainDataBase = new MainDataBase();
                        DatabaseBean databaseBean = new DatabaseBean();
                        databaseBean.setId(MasterDetail.this.getClass().getSimpleName());
                        databaseBean.setUid(muid);
                        databaseBean.setData(GsonUtil.objectToJson(bean));
                        mainDataBase.insertAndUpdate(databaseBean);
                    }
                    setData();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycled only when set, and nulled so nothing uses the freed pixels.
        if (blurImgBitmap != null) {
            blurImgBitmap.recycle();
            blurImgBitmap = null;
        }
    }

    /**
     * Needs bean and bean.getInfo() to be non-null. It can run twice, once for the cache and once
     * for the network, so the list builders it calls clear old rows first.
     */
    private void setData() {
        // RGB_565 keeps two bytes per pixel. For example, a 1080×600 background needs 1,296,000
        // bytes instead of 2,592,000 with ARGB_8888.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.dsy_bjt)       // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.dsy_bjt).showImageOnFail(R.mipmap.dsy_bjt)// 设置图片加载/解码过程中错误时候显示的图片
                .delayBeforeLoading(0)          // int delayInMillis为你设置的下载前的延迟时间
                .cacheInMemory(true)            // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)        // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The placeholder image shows while loading, when the URI is empty and when loading fails.
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getInfo().getIDphotos()), blurImg, options);


        masterDetailNickname.setText(bean.getInfo().getByName());

        // A fan flag of 0 means not followed; any other value means followed. The button text set
        // here is also the state the follow click reads.
        if (bean.getIsFans() == 0) {
            xx.setSelected(false);
            masterDetailAttention.setText("+关注");
            masterDetailAttention.setTextColor(Color.parseColor("#919191"));

        } else {

            xx.setSelected(true);
            masterDetailAttention.setText("已关注");
            masterDetailAttention.setTextColor(Color.parseColor("#ff7a66"));
        }
        // Only a verify flag of 1 shows xq; nothing here hides it again.
        if (bean.getInfo().getIsVerify() == 1) {
            xq.setVisibility(View.VISIBLE);
        }
        masterDetailTarget.setText(bean.getInfo().getTitle());
        masterDetailContent.setText(bean.getInfo().getSummary());
        setProjectService();
        setPjLayout();
    }

    /**
     * 动态加载用户点评列表
     */
    private void setPjLayout() {
        List<CommentListItem> list = bean.getReviews();
        if (list == null || list.size() == 0) {
            userPj.setVisibility(View.GONE);
            userPjLine.setVisibility(View.GONE);
            lookMorePj.setVisibility(View.GONE);

        } else {
            // Clearing first keeps a second setData call from adding a second set of rows.
            if (pjLayout.getChildCount() > 0) {
                pjLayout.removeAllViews();
            }
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < (list.size() > 3 ? 3 : list.size()); i++) {
                // Inflating with a null parent drops the layout parameters on the item's root
                // view, so pjLayout's defaults apply.
                View row = inflater.inflate(R.layout.master_detail_pj_item, null);

                SimpleRatingBar ratingBar = (SimpleRatingBar) row.findViewById(R.id.pj_ratingbar);
                CustomTypefaceTextView name = (CustomTypefaceTextView) row.findViewById(R.id.pj_name);
                CustomTypefaceTextView content = (CustomTypefaceTextView) row.findViewById(R.id.pj_content);
                CustomTypefaceTextView createTime = (CustomTypefaceTextView) row.findViewById(R.id.pj_createtime);

                ratingBar.setRating(list.get(i).getLevel());
                name.setText(list.get(i).getNickName());
                content.setText(list.get(i).getContent());
                createTime.setText(list.get(i).getCreateTime());

                pjLayout.addView(row);
            }
        }

    }

    /**
     * 初始化服务项目列表
     */
    private void setProjectService() {
        // Returning early leaves any rows from an earlier call in place.
        if (bean == null || bean.getProducts() == null || bean.getProducts().size() == 0) {
            return;

        }
        final List<ProductListItem> list = bean.getProducts();// 产品列表【项目】
        // Layout children and mList are cleared together so that mList always pairs with the rows
        // on screen.
        if (masterDetailServiceProjectLayout.getChildCount() > 0) {
            masterDetailServiceProjectLayout.removeAllViews();
        }
        if (mList.size() > 0) {
            mList.clear();
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        DisplayImageOptions options = ImageLoaderUtils.getInstance()
                .getRoundImageLoaderOptions(13);

        for (int i = 0, len = list.size(); i < len; i++) {
            View view = inflater.inflate(R.layout.master_detail_service_project, null);
            // The tag is the row's index in list, which the click handler reads to find the
            // product.
            view.setTag(i);

            ImageView imageview = (ImageView) view.findViewById(R.id.master_detail_service_project_item_header);
            CustomTypefaceTextView title = (CustomTypefaceTextView) view.findViewById(R.id.master_detail_service_project_item_title);
            CustomTypefaceTextView description = (CustomTypefaceTextView) view
                    .findViewById(R.id.master_detail_service_project_item_description);

            final View select = view.findViewById(R.id.master_detail_service_project_item_select);
            ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(list.get(i).getImageURL()),
                    imageview,
                    options);
            title.setText(list.get(i).getDPName());
            title.append("  ");
            // The price is appended in coloured HTML, so a price of 99 shows "99元/次" after the
            // name.
            title.append(Html.fromHtml(String.format("<font color='#4c21d5'>%s元/次</font>", list.get(i).getPrice() + "")));
            description.setText(list.get(i).getResume());

            // The row matching dpid is marked selected. In single mode only that row is added;
            // otherwise every row is added. For three products with dpid matching the second,
            // single mode shows one row and full mode shows three with the second selected; single
            // mode with no match leaves the layout empty.
            if (!TextUtils.isEmpty(dpid)) {
                if (list.get(i).getDPID().equals(dpid)) {
                    select.setSelected(true);
                    if (isSingle) {
                        masterDetailServiceProjectLayout.addView(view);
                        mList.add(select);
                    }


                }
            }

            if (!isSingle) {
                masterDetailServiceProjectLayout.addView(view);
                mList.add(select);
            }

            //设置点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mList.size() != 0) {
                        for (int j = 0; j < mList.size(); j++) {
                            mList.get(j).setSelected(false);
                        }
                        int index = (int) v.getTag();
                        select.setSelected(true);
                        dpid = list.get(index).getDPID();
                    }
                }
            });
        }
    }

    /**
     * The toolbar starts with an empty title and a transparent background; the scroll listener
     * treats the empty title as the hidden state.
     */
    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        this.toolbar = toolbar;
        toolbar.setTitle("")
                .setBottomLine(false)
                .setBackground(R.color.transparent)
                .setRightImage(R.mipmap.icon_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share panel opens only once the master's info has loaded. A new
                        // PopupWindow is built on every tap.
                        if (bean != null && bean.getInfo() != null) {
                            View diyshare = View.inflate(mContext, R.layout.diy_share, null);
                            sharepw = new PopupWindow(diyshare, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Grows from 30% to full size, pivoting on the left edge at mid
                            // height, over 500 ms.
                            ScaleAnimation sa = new ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
                            sa.setDuration(500);
                            diyshare.startAnimation(sa);
                            sharepw.setOutsideTouchable(true);
                            // Shown at the bottom of the window that lybj belongs to.
                            sharepw.showAtLocation(lybj, Gravity.BOTTOM, 0, 0);
                            diyshareclose = ((ImageView) sharepw.getContentView().findViewById(R.id.iv_diyshare_close));
                            weixin = ((ImageView) sharepw.getContentView().findViewById(R.id.iv_weixin));
                            wxpyq = ((ImageView) sharepw.getContentView().findViewById(R.id.iv_pengyouquan));
                            weibo = ((ImageView) sharepw.getContentView().findViewById(R.id.iv_weibo));
                            qq = ((ImageView) sharepw.getContentView().findViewById(R.id.iv_QQ));
                            qzone = ((ImageView) sharepw.getContentView().findViewById(R.id.iv_qzone));
                            fzlj = ((ImageView) sharepw.getContentView().findViewById(R.id.iv_fzlj));
                            // Must run after the seven image views above are found, because
                            // diyshare attaches their listeners.
                            diyshare();
                        } else {
                            showSnackbar("数据未初始化完毕,请稍后再点击");
                        }
                    }
                });
    }

    /**
     * 跳转到预定页面
     */
    protected void gotoOrderPage() {
        if (TextUtils.isEmpty(dpid)) {
            showToast("请选择服务项目!");
            mNestedScrollView.smoothScrollTo(0, tempLine.getTop());
            if (masterDetailServiceProjectLayout.getChildCount() > 0) {
                masterDetailServiceProjectLayout.getChildAt(0).performClick();
            }

        } else {
            Intent intent = new Intent(mContext, Orders.class);
            intent.putExtra("muid", muid);
            intent.putExtra("dpid", dpid);
            startActivityForResult(intent,1);
        }

    }

    @OnClick({R.id.master_detail_attention, R.id.master_detail_zan, R.id.master_detail_enter,
            R.id.master_detail_header,
            R.id.master_detail_cnt_layout, R.id.master_detail_yhsd_layout,
            R.id.master_detail_dss_layout,
            R.id.master_detail_content, R.id.master_detail_xq,
            R.id.master_detail_service_project_openAclose,
            R.id.master_detail_service_project_lookmore_pj})
    public void onClick(View view) {
        // Reached through the listeners installed by the view binder, one case for each bound id.
        switch (view.getId()) {
            case R.id.master_detail_attention:
                Map<String, String> map = new HashMap<>();
                map.put("uid", UserHelp.getUid());
                map.put("token", UserHelp.getToken());
                map.put("muid", muid);
                Call<BaseBean> call = null;
                // The follow state is read from the button text: "+关注" sends a follow request, any
                // other text sends an unfollow. onSuccess reads the text again and flips it
                // together with xx and the colour.
                if ("+关注".equals(masterDetailAttention.getText())) {
                    call = apiService.attentionMaster(map);
                } else {
                    call = apiService.cancelAttentionMaster(map);
                }
                executeHttp(call, new HttpCallback() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        super.onSuccess(baseBean);
                        if ("+关注".equals(masterDetailAttention.getText())) {
                            masterDetailAttention.setText("已关注");
                            xx.setSelected(true);
                            masterDetailAttention.setTextColor(Color.parseColor("#ff7a66"));
                        } else {
                            masterDetailAttention.setText("+关注");
                            masterDetailAttention.setTextColor(Color.parseColor("#919191"));
                            xx.setSelected(false);
                        }
                    }
                });
                break;

            // Needs loaded data and a logged-in user. An alert flag of 1 shows the master's alert
            // text first: continuing goes to gotoOrderPage, and the other button closes this page.
            case R.id.master_detail_enter://点击进入购买页面
                if (bean == null) {
                    return;
                }
                if (!checkLogin()) {
                    return;
                }
                if (bean.getIsAlert() == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage(bean.getAlert());
                    builder.setPositiveButton("继续下单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            gotoOrderPage();
                        }
                    });
                    builder.setNegativeButton("换一个", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.create().show();
                } else {
                    gotoOrderPage();
                }
                break;
            case R.id.master_detail_header:
                //大师详情头像
                if (bean != null && bean.getInfo() != null && !TextUtils
                        .isEmpty(bean.getInfo().getIDphotos())) {
                    startActivity(new Intent(mContext, PhotoSingleLookActivity.class)
                            .putExtra("KEY", bean.getInfo().getPhotoURL()));
                }
                break;

            case R.id.master_detail_zan:
                // Opens the tipping dialog; when the user confirms, the amount and message are
                // sent, and on success PayActivity opens for the returned DOID.
                SendMoney sendMoney = new SendMoney(mContext);
                sendMoney.setOnSendMoneyListener(new SendMoney.OnSendMoneyListener() {
                    @Override
                    public void onClick(SendMoneyBean bean) {
                        // Inside this listener, bean is the dialog's SendMoneyBean parameter, not
                        // the activity's field.
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", UserHelp.getUid());
                        map.put("token", UserHelp.getToken());
                        map.put("muid", muid);
                        map.put("amount", bean.getMoney());
                        map.put("content", bean.getContent());

                        Call<BaseBean<OrdersBean>> call = apiService.sendMoney(map);
                        executeHttp(call, new HttpCallback() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                super.onSuccess(baseBean);
                                OrdersBean ordersBean = (OrdersBean) baseBean.getData();
                                startActivity(new Intent(mContext, PayActivity.class)
                                        .putExtra("doid", ordersBean.getDOID())
                                        .putExtra("IS_LAUCH_HB", true));
                            }
                        });
                    }
                });
                sendMoney.show();
                break;

            case R.id.master_detail_cnt_layout:
                //和大师的互动
                startActivity(new Intent(this, MyInteractionBa.class)
                        .putExtra("muid", muid));
                break;

            case R.id.master_detail_yhsd_layout:
                startActivity(new Intent(this, AlxActivity.class)
                        .putExtra("muid", muid));
                break;

            case R.id.master_detail_dss_layout:
                //大师说:大师说列表
                startActivity(new Intent(this, MasterSayList.class)
                        .putExtra("muid", muid));
                break;

            case R.id.master_detail_content:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("大师简介");
                // Shows the summary text that setData put in the content view.
                builder.setMessage(masterDetailContent.getText());
                builder.setPositiveButton("确定", null);
                builder.create().show();
                break;

            case R.id.master_detail_xq:
                Intent intent = new Intent(mContext, MyWebViewActivity.class);
                intent.putExtra("url", bean.getInfo().getVerify_URL());
                intent.putExtra("title", "大师风采");
                startActivity(intent);
                break;

            case R.id.master_detail_service_project_openAclose:
                //展开和收起详细的服务项目列表
                if (isSingle) {
                    openAcloseProject.setText("收起更多服务");
                    imageJT.setRotation(0);
                } else {
                    openAcloseProject.setText("展开更多服务");
                    imageJT.setRotation(180);
                }
                isSingle = !isSingle;
                setProjectService();
                break;

            case R.id.master_detail_service_project_lookmore_pj:
                //查看更多点评
                startActivity(new Intent(mContext, PjActivity.class)
                        .putExtra("muid", muid));
                break;
        }
    }

    /**
     * Initialises ShareSDK and wires the panel's buttons. WeChat, Moments and QQ send the poster
     * image from path; Weibo and QZone send the title, description, image and URL from the
     * master's info; the last button copies the share URL.
     */
    private void diyshare() {
        sharebean = new ShareParamsBean("master");
        //初始化分享SDK
        ShareSDK.initSDK(this);
        diyshareclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the current panel; another tap on the share icon builds a new one.
                sharepw.dismiss();
            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat, Moments and QQ share the image path returned by share(). That path is
                // null until the request succeeds with a result of 1.
                sharebean.setShareImagePath(path);
                MyShareUtils.getInstance().showShare(Wechat.NAME, mContext, sharebean, null);//微信好友
            }
        });
        wxpyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharebean.setShareImagePath(path);
                MyShareUtils.getInstance().showShare(WechatMoments.NAME, mContext, sharebean, null);//微信朋友圈
            }
        });

        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads bean at tap time; the panel only opens once bean and its info are set.
                MasterInfo info = bean.getInfo();
                sharebean.setTitle(info.getShare_Title());
                sharebean.setContent(info.getShare_Description());
                sharebean.setShareImagePath(info.getShare_IMG());
                sharebean.setShareUrl(info.getShare_URL());
                MyShareUtils.getInstance().showShare(SinaWeibo.NAME, mContext, sharebean, null);//新浪微博
            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharebean.setShareImagePath(path);
                MyShareUtils.getInstance().showShare(QQ.NAME, mContext, sharebean, null);
            }
        });
        qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterInfo info = bean.getInfo();
                sharebean.setTitle(info.getShare_Title());
                sharebean.setContent(info.getShare_Description());
                sharebean.setShareImagePath(info.getShare_IMG());
                sharebean.setShareUrl(info.getShare_URL());
                MyShareUtils.getInstance().showShare(QZone.NAME, mContext, sharebean, null);
            }
        });
        fzlj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterInfo info = bean.getInfo();
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the share URL as plain clipboard text, then confirms with a toast.
                cm.setText(info.getShare_URL());
                showToast("复制完成");
            }
        });
    }

    /**
     * This request runs alongside getData for the same muid. Its only effect is setting path for the
     * image-based share targets.
     */
    public void share() {
        // Sends uid, token and muid, with act fixed at "1".
        HttpParams params = new HttpParams();
        params.put("uid", UserHelp.getUid());
        params.put("token", UserHelp.getToken());
        params.put("act", "1");
        params.put("muid", muid);
        OkGo.post("https://api.service.example/index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_share_data")
                .params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, okhttp3.Call call, Response response) {
                // Reads only the result field before deciding whether to parse the whole body into
                // ShareImageBean.
                int result = JSONObject.parseObject(body).getInteger("result");
                System.out.println(body);
                // Only a result of 1 is parsed as carrying a share image path. Any other result,
                // such as 4404 (no poster) or an error without data, leaves path unchanged.
                if (result == 1) {
                    shareImageBean = JSONObject.parseObject(body, ShareImageBean.class);
                    path = shareImageBean.getData().getPath();
                }


            }
        });
    }

}
