/*
 * Shows the detail screen for one post: the author header, the attached thumbnails, a banner and a
 * refreshable list of replies, plus a reply bar for text and one picked image. onActivityCreate
 * reads the post id from the intent, wires the list, banner and item handlers, then calls getData,
 * which fetches the post and fills the header and the list. refresh clears the list and fetches
 * again; it runs after a like, a best-answer choice or a new reply. The fields bean, pid and image
 * carry state between calls: onClick does nothing until bean is loaded, pid decides whether a
 * reply goes to the post or to a comment, and image holds the photo path set in onActivityResult.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.code19.library.SystemUtils;
import com.alrilia.ylx.R;
import com.alrilia.ylx.adapter.InteractionBaDetailListAdapter;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.InteractionBaDetailBean;
import com.alrilia.ylx.bean.InteractionBaDetailInfo;
import com.alrilia.ylx.bean.InteractionBaDetailItem;
import com.alrilia.ylx.bean.OrdersBean;
import com.alrilia.ylx.bean.SendMoneyBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnCommonRecyclerRefreshListener;
import com.alrilia.ylx.callback.OnSnackbarListener;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.dialog.SendMoney;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.StatusBarCompat;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.NetworkImageHolderView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 用途：帖子的详情
 */

public class YcqDescriptionActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.common_refresh_view)
    CommonRefreshView commonRefreshView;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    /**
     * Post id read from the "KEY" extra. It is sent with every detail fetch and with every reply.
     */
    private String bid;

    /**
     * Latest detail response. It is null until the first fetch succeeds, and onClick ignores every
     * tap while it or its info is null.
     */
    private InteractionBaDetailBean bean;

    @BindView(R.id.intercation_head)
    ImageView intercationHead;//预测器的头像
    @BindView(R.id.intercation_name)
    CustomTypefaceTextView intercationName;//预测器的名字
    @BindView(R.id.intercation_title)
    CustomTypefaceTextView intercationTitle;//帖子的标题
    @BindView(R.id.intercation_sex)
    ImageView intercationSex;//性别图标
    @BindView(R.id.intercation_life_adress)
    CustomTypefaceTextView intercationLifeAdress;//出生地
    @BindView(R.id.intercation_birthday)
    CustomTypefaceTextView intercationBirthday;//出生年月日
    @BindView(R.id.intercation_description)
    CustomTypefaceTextView intercationDescription;//问题描述
    @BindView(R.id.score)
    CustomTypefaceTextView score;//会员的信用
    @BindView(R.id.intercation_createTime)
    CustomTypefaceTextView intercationCreateTime;//创建时间
    @BindView(R.id.intercation_looknum)
    CustomTypefaceTextView intercationLooknum;//浏览人数
    @BindView(R.id.intercation_lyNum)
    CustomTypefaceTextView intercationLyNum;//帖子留言人数

    /**
     * Created with no data in onActivityCreate. refresh empties it before each refetch.
     */
    private InteractionBaDetailListAdapter adapter;
    @BindView(R.id.send_img)
    ImageView sendImg;//发送图片
    @BindView(R.id.input_content)
    CustomTypefaceEditText inputContent;//输入框的内容
    @BindView(R.id.ycq_description_images)
    LinearLayout mImageViews;//帖子详情的图片
    /**
     * False until the first successful load, which flips it. The thumbnail strip and the banner
     * are therefore built once, even though refresh calls getData again.
     */
    private boolean isFirst;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up the views in it.
        setContentView(R.layout.ycq_description_activity_layout);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        bid = getIntent().getStringExtra("KEY");

        // Without a post id there is nothing to fetch, so the screen closes. The return keeps the
        // rest of the setup from running on a finishing activity.
        if (TextUtils.isEmpty(bid)) {
            finish();
            return;
        }
        intercationSex.setVisibility(View.GONE);
        // Pulling down refetches the whole post. onLoad is empty, so nothing is loaded beyond the
        // first response.
        commonRefreshView.setOnCommonRecyclerRefreshListener(new OnCommonRecyclerRefreshListener() {
            @Override
            public void onPull() {
                refresh();
            }

            @Override
            public void onLoad() {

            }
        });
        commonRefreshView.setLayoutManager(new LinearLayoutManager(this));
        commonRefreshView.setAdapterConfig(adapter = new InteractionBaDetailListAdapter(null));
        // The spinner stays on until getData's onFinish turns it off.
        commonRefreshView.setRefreshing(true);
        // getData later adds URLs to mBannerList and then calls notifyDataSetChanged on the
        // banner.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, mBannerList)
                .setPageIndicator(new int[]{R.drawable.index_pointer_normal,
                        R.drawable.index_pointer_select})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT)
                .setOnItemClickListener(this);
        convenientBanner.setCanLoop(false);//设置为不循环播放
        // The banner turns every 2000 ms, but with looping off it does not wrap from the last page
        // back to the first.
        convenientBanner.startTurning(2000);
        // Tapping a reply switches the reply bar to answer that reply. Its PID goes into pid, and
        // the picked image is dropped and the image button hidden, so a reply to a comment carries
        // text only.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                image = null;
                selectImageView.setVisibility(View.GONE);
                InteractionBaDetailItem bean = adapter.getData().get(position);
                SystemUtils.showSoftInputMethod(mContext, inputContent);
                inputContent.setHint("回复：" + bean.getNickName());
                pid = bean.getPID();
                sendImg.setVisibility(View.GONE);
            }
        });

        // Child-view taps are dispatched on the view id. The item is read by position from the
        // adapter's current data.
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                final InteractionBaDetailItem item = adapter.getData().get(position);
                switch (view.getId()) {
                    // Sends the reply's FBID. On success the screen refreshes so the new like
                    // count shows.
                    case R.id.intercation_ba_detail_item_one_zan_layout: {//赞一下某个留言
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", UserHelp.getUid());
                        map.put("token", UserHelp.getToken());
                        map.put("fbid", item.getFBID());
                        Call<BaseBean> call = apiService.replyUpByInteraction(map);
                        executeHttp(call, new HttpCallback() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                super.onSuccess(baseBean);
                                refresh();
                            }
                        });
                        break;
                    }
                    case R.id.intercation_ba_detail_item_one_head:
                        //如果不是机器人，那么，进入大师详情页面
                        if (item.getUtype() != 1) {
                            if (checkLogin()) {
                                startActivity(new Intent(mContext, MasterDetail.class).putExtra("KEY", item.getUID()));
                            }
                        }
                        break;
                    // Opens the single-photo viewer with this reply's image URL.
                    case R.id.intercation_ba_detail_item_one_image:
                        Intent intent = new Intent(mContext, PhotoSingleLookActivity.class);
                        intent.putExtra("KEY", item.getImagesURL());
                        startActivity(intent);
                        break;
                    case R.id.intercation_ba_detail_item_one_zs_layout:
                        //如果不是机器人，那么，赏钱
                        if (item.getUtype() != 1) {
                            // The dialog yields an amount and a message. These are posted with the
                            // reply author's UID as muid, and the server's order id (DOID) is
                            // passed to PayActivity for payment.
                            SendMoney sendMoney = new SendMoney(mContext);
                            sendMoney.setOnSendMoneyListener(new SendMoney.OnSendMoneyListener() {
                                @Override
                                public void onClick(SendMoneyBean bean) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("uid", UserHelp.getUid());
                                    map.put("token", UserHelp.getToken());
                                    map.put("muid", item.getUID());
                                    map.put("amount", bean.getMoney());
                                    map.put("content", bean.getContent());
                                    Call<BaseBean<OrdersBean>> call = apiService.sendMoney(map);
                                    executeHttp(call, new HttpCallback() {
                                        @Override
                                        public void onSuccess(BaseBean baseBean) {
                                            super.onSuccess(baseBean);
                                            OrdersBean ordersBean = (OrdersBean) baseBean.getData();
                                            startActivity(new Intent(mContext, PayActivity.class).putExtra("doid", ordersBean.getDOID()));
                                        }
                                    });
                                }
                            });
                            sendMoney.show();
                        }
                        break;
                    case R.id.intercation_ba_detail_item_one_set_zuijia:
                        // Acts only when this reply is not already selected. On success it shows a
                        // toast and refreshes so the list reflects the new choice.
                        if (item.getIsSelected() == 0) {
                            Map<String, String> map = new HashMap<>();
                            map.put("uid", UserHelp.getUid());
                            map.put("token", UserHelp.getToken());
                            map.put("fbid", item.getFBID());
                            map.put("bid", item.getBID());
                            Call<BaseBean> call = apiService.setBestAnswer(map);
                            executeHttp(call, new HttpCallback() {
                                @Override
                                public void onSuccess(BaseBean baseBean) {
                                    super.onSuccess(baseBean);
                                    showToast("设置最佳答案成功！");
                                    refresh();
                                }
                            });
                        }
                        break;
                }
            }
        });
        // First fetch; refresh repeats it later.
        getData();
    }

    //刷新
    private void refresh() {
        // Clears only a non-empty list, then shows progress and fetches the post again.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        showProgress();
        getData();
    }


    //获取帖子详情用于展示
    private void getData() {
        // Utype is turned into a string by concatenating it with "".
        Call<BaseBean<InteractionBaDetailBean>> call = apiService.getMyInteractionBaDetail(bid, UserHelp.getUid(), UserHelp.getToken(), UserHelp.getUtype() + "");
        executeHttpNoLoading(call, new HttpCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-to-refresh spinner if it is showing, including the one started in
                // onActivityCreate.
                if (commonRefreshView.isRefreshing()) {
                    commonRefreshView.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                bean = (InteractionBaDetailBean) baseBean.getData();
                // The poster's UID is given to the adapter before any rows are added.
                adapter.setUID(bean.getInfo().getUID());//将发帖人的ID设置
                initHeader();//刷新表头
                if (bean.getList() != null) {
                    // Scans for any reply with a nonzero IsSelected. For example, flags [0, 0, 1]
                    // stop the loop at index 2 with isSelected true. The adapter receives this
                    // flag before the rows themselves.
                    boolean isSelected = false;
                    for (int i = 0; i < bean.getList().size(); i++) {
                        InteractionBaDetailItem item = bean.getList().get(i);
                        if (item.getIsSelected() != 0) {
                            isSelected = true;
                            break;
                        }
                    }
                    //判断返回的数据中是否有最佳答案
                    adapter.setSelected(isSelected);
                    adapter.notifyDataChangedAfterLoadMore(bean.getList(), false);
                }
                // First load only; later refreshes update the header and list but leave the
                // thumbnails and banner untouched.
                if (!isFirst) {
                    isFirst = !isFirst;
                    List<String> list = bean.getInfo().getImagesList();
                    if (list != null && list.size() > 0) {
                        // Removes any thumbnails already present before building new ones.
                        if (mImageViews.getChildCount() > 0) {
                            mImageViews.removeAllViews();
                        }
                        // Each thumbnail is a 50dp square, and every one after index 0 gets a 13dp
                        // left margin. For example, three URLs take 50 + 13 + 50 + 13 + 50 = 176dp
                        // of width.
                        int size = Utils.dp2px(mContext, 50);
                        DisplayImageOptions options = ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions();
                        for (int i = 0; i < list.size(); i++) {
                            String url = list.get(i);
                            // Empty URLs are skipped but still advance i. An image after a skipped
                            // first entry still gets the margin, and the viewer opens at its index
                            // in the full list.
                            if (!TextUtils.isEmpty(url)) {
                                final ImageView iv = new ImageView(mContext);
                                mImageViews.addView(iv);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                                if (i > 0) {
                                    params.setMargins(Utils.dp2px(mContext, 13), 0, 0, 0);
                                }
                                iv.setLayoutParams(params);
                                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(list.get(i)), iv, options);
                                // Final copies let the anonymous listener pass the whole list and
                                // this image's index to PhotoViewLookActivity.
                                final int finalI = i;
                                final List<String> finalList = list;
                                iv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(mContext, PhotoViewLookActivity.class);
                                        intent.putExtra("KEY", (Serializable) finalList);
                                        intent.putExtra("position", finalI);
                                        startActivity(intent, convenientBanner);
                                    }
                                });
                            }
                        }
                    } else {
                        // With no image URLs the strip is hidden.
                        mImageViews.setVisibility(View.GONE);
                    }
                    // A list holding one empty URL adds no thumbnail, so the strip is hidden as
                    // well.
                    if (list != null && list.size() == 1 && TextUtils.isEmpty(list.get(0))) {
                        mImageViews.setVisibility(View.GONE);
                    }
                    //轮播图只显示默认图片
                    list = null;
                    // Because list is null here, this branch is taken. The banner gets only
                    // BBS_Image_Default when it is set, and is hidden otherwise. hasPictures stays
                    // false, so banner taps follow the default-URL path in onItemClick.
                    if (list == null || (list != null && list.size() == 0) || (list != null && list.size() > 0 && TextUtils.isEmpty(list.get(0)))) {
                        if (UserHelp.getSystemData() != null && !TextUtils.isEmpty(UserHelp.getSystemData().getBBS_Image_Default())) {
                            String url = UserHelp.getSystemData().getBBS_Image_Default();
                            mBannerList.add(url);
                        } else {
                            convenientBanner.setVisibility(View.GONE);
                        }
                    } else {
                        hasPictures = true;
                        mBannerList.addAll(list);
                    }
                    // Redraws the banner with whatever was added to mBannerList.
                    convenientBanner.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Set true only in the branch that adds post images to the banner. onItemClick uses it to
     * choose between the photo viewer and the default web page.
     */
    private boolean hasPictures;


    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        // Empty title, transparent background and no bottom line, so the header shows through
        // under the translucent status bar.
        toolbar.setTitle("").setBackground(R.color.transparent).setBottomLine(false);
    }

    private void initHeader() {
        InteractionBaDetailInfo info = bean.getInfo();
        // Avatar loaded with round options, radius 13.
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(info.getPhotoURL()), intercationHead, ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(13));
        // The credit value and its label sit on two lines.
        score.setText(info.getCredit() + "\n敬献");
        intercationTitle.setText(info.getDPName());
        intercationName.setText(info.getNickName());

        // Three spaces separate the value from the grey label appended after it.
        intercationLifeAdress.setText(info.getBirth_Address() + "   ");
        intercationLifeAdress.append(Html.fromHtml("<font color='#999999'>(出生地)</font>"));
        intercationBirthday.setText(info.getBirthday());
        intercationBirthday.append(Html.fromHtml("<font color='#999999'>(阳历生日)</font>"));

        // The text is capped at five lines; tapping it opens the full content in a dialog through
        // onClick.
        intercationDescription.setMaxLines(5);//设置最大行数
        intercationDescription.setText(info.getContent());

        intercationCreateTime.setText(info.getCreateTime());
        intercationLooknum.setText(String.valueOf(info.getReadCount()));
        intercationLyNum.setText(String.valueOf(info.getReplyNum()));
        // A Sex of 1 appends the male label; any other value appends the female label.
        if (info.getSex() == 1) {
            intercationTitle.append(Html.fromHtml("<font color='#999999'>(男)</font>"));
        } else {
            intercationTitle.append(Html.fromHtml("<font color='#999999'>(女)</font>"));
        }

    }


    /**
     * Set by onActivityResult. It is cleared after a successful reply, and also when the user taps
     * a reply to answer it.
     */
    private String image;//选择的图片的路径
    @BindView(R.id.ycq_description_select_image)
    ImageView selectImageView;//选择的图片
    /**
     * Empty means the reply goes to the post itself. A reply tap sets it to that reply's PID, and
     * tapping the input box resets it.
     */
    private String pid = "";//回复某个留言的id

    @OnClick({R.id.send_img, R.id.input_content, R.id.send_text, R.id.intercation_description})
    public void onClick(View view) {
        // Every action here needs the post loaded first; taps made before that are dropped.
        if (bean != null && bean.getInfo() != null) {
            switch (view.getId()) {
                case R.id.send_img:
                    // Configures a single-pick picker with camera and crop. The cropped output is
                    // JPEG at quality 40.
                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                    options.setCompressionQuality(40);
                    new PickConfig.Builder(this)
                            .maxPickSize(1)
                            .isneedcamera(true)
                            .spanCount(3)
                            .actionBarcolor(Color.parseColor("#b09478"))
                            .statusBarcolor(Color.parseColor("#b09478"))
                            .isneedcrop(true)
                            .setUropOptions(options)
                            .isSqureCrop(false)
                            .pickMode(PickConfig.MODE_SINGLE_PICK).build();
                    break;
                case R.id.input_content:
                    // Tapping the input switches back to replying to the post and brings back the
                    // image button.
                    pid = "";
                    sendImg.setVisibility(View.VISIBLE);
                    inputContent.setHint("回复楼主 :");
                    break;

                case R.id.send_text:
                    if (checkLogin()) {
                        // Empty text is rejected before any request is built.
                        if (TextUtils.isEmpty(inputContent.getText())) {
                            showToast("回复内容不可为空");
                            return;
                        }
                        // Every field is a text/plain part keyed by its name; the picked file, if
                        // any, goes as an image part.
                        Map<String, RequestBody> map = new HashMap<>();
                        RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), UserHelp.getUid());
                        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), UserHelp.getToken());
                        RequestBody bid_ = RequestBody.create(MediaType.parse("text/plain"), bid);
                        RequestBody content = RequestBody.create(MediaType.parse("text/plain"), inputContent.getText().toString());
                        RequestBody pid_ = RequestBody.create(MediaType.parse("text/plain"), pid);
                        if (image != null) {
                            File f = new File(image);
                            RequestBody image_ = RequestBody.create(MediaType.parse("image/*"), f);
                            map.put("imagesurl\"; filename=\"" + f.getName(), image_);
                        }
                        map.put("uid", uid);
                        map.put("token", token);
                        map.put("bid", bid_);
                        map.put("content", content);
                        map.put("pid", pid_);
                        Call<BaseBean> call = apiService.replyInteraction(map);
                        executeHttp(call, new HttpCallback() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                super.onSuccess(baseBean);
                                // Clears the text and the picked image before the snackbar
                                // appears. On open it hides the keyboard and the preview; on close
                                // it refreshes.
                                inputContent.getText().clear();
                                image = null;
                                showSnackbar("回帖成功!", new OnSnackbarListener() {
                                    @Override
                                    public void onOpen() {
                                        SystemUtils.hideKeyBoard(YcqDescriptionActivity.this);
                                        selectImageView.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onClose() {
                                        refresh();
                                        if (adapter.getData() != null && adapter.getData().size() > 0) {
                                            commonRefreshView.getRefreshView().scrollToPosition(0);
                                        }
                                    }
                                });

                            }
                        });
                    }
                    break;
                case R.id.intercation_description:
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("帖子内容");
                    // Shows the full post content, which the header cuts to five lines.
                    builder.setMessage(String.valueOf(bean.getInfo().getContent()));
                    builder.setPositiveButton("确定", null);
                    builder.create().show();
                    break;
            }
        }


    }

    /**
     * Banner data. It is filled once in getData and passed whole to the photo viewer when the
     * banner is tapped.
     */
    private final List<String> mBannerList = new ArrayList<>();


    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // The tapped position is ignored. With post pictures the viewer gets the whole list.
        // Otherwise the configured BBS_Default_URL opens in a web view, and nothing happens when
        // that URL is absent.
        if (hasPictures) {
            intent.setClass(this, PhotoViewLookActivity.class);
            intent.putExtra("KEY", (Serializable) mBannerList);
            startActivity(intent, convenientBanner);
        } else {
            if (UserHelp.getSystemData() != null && !TextUtils.isEmpty(UserHelp.getSystemData().getBBS_Default_URL())) {
                startActivity(new Intent(this, MyWebViewActivity.class).putExtra("url", UserHelp.getSystemData().getBBS_Default_URL()));
            }
        }

    }

    private void reply() {
        String content = inputContent.getText().toString();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with the matching request code is handled. The picker's "data" list
        // supplies the path, of which only the first is kept.
        if (resultCode == RESULT_OK && requestCode == 10607) {
            ArrayList<String> paths = data.getStringArrayListExtra("data");
            if (paths != null && paths.size() != 0) {
                selectImageView.setVisibility(View.VISIBLE);
                image = paths.get(0);
                ImageLoader.getInstance().displayImage("file:///" + image, selectImageView, ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions());
            }
        }
    }
}
