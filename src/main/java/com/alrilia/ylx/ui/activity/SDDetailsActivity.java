/*
 * Shows the detail page of one shared post, loaded by order id or, when no order id is given, as a
 * master-say post identified by "sid". onActivityCreate binds the views, chooses the mode, hooks
 * the banner to mBannerList and starts getData. The success callback of getData stores the
 * response in bean and calls setData, which fills the toolbar, texts, banner, avatar strip, rank
 * label and title tags. The like button, banner taps and master card then act on that stored bean.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.MasterListItem;
import com.alrilia.ylx.bean.SDBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.NetworkImageHolderView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SDDetailsActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.sd_detail_likelayout_layout)
    View likeLayout;
    @BindView(R.id.sd_detail_likelayout)
    LinearLayout likeGroup;
    @BindView(R.id.sd_detail_likenum)
    CustomTypefaceTextView likeNum;

    @BindView(R.id.sd_top_titke)
    CustomTypefaceTextView topTitle;
    @BindView(R.id.sd_top_content)
    CustomTypefaceTextView topContent;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.master_list_item_header_image)
            ImageView masterListItemHeaderImage;
    @BindView(R.id.master_list_item_nickname)
    CustomTypefaceTextView masterListItemNickname;
    @BindView(R.id.master_list_item_rank)
    CustomTypefaceTextView masterListItemRank;
    @BindView(R.id.master_list_item_title)
    CustomTypefaceTextView masterListItemTitle;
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
    @BindView(R.id.master_item_layout)
    LinearLayout masterItemLayout;
    @BindView(R.id.master_list_item_price)
    CustomTypefaceTextView masterListItemPrice;
    @BindView(R.id.cancel_follow)
    View cancelView;





    private String sid;
    /**
     * True when the intent has no usable "doid". It selects the master-say endpoints for loading
     * and liking, and the subject line in place of the consulted-project title.
     */
    private boolean isMasterSay;
    /**
     * Handed to the banner by reference in initListener and filled later in setData, which then
     * tells the banner to redraw; it is final so that the shared reference is never replaced.
     */
    private final List<String> mBannerList = new ArrayList<>() ;

    /**
     * Holds the last successful response and is null until getData's callback runs; onClick checks
     * for null before opening the master page.
     */
    private SDBean bean;
    private String doid;


    /**
     * Holds the tag views that initTitle builds from the "|"-separated title.
     */
    private LinearLayout titleGroup;
    private MasterListItem masterListItem;


    private String[] titleNames;
    private MyCustomToolbar toolbar;


    /**
     * Builds the request for the current mode: a normal post is fetched by doid and a master-say
     * post by sid.
     */
    private void getData(){
        Map<String, String> map = new HashMap<>();
        Call<BaseBean<SDBean>> call;
        if (!isMasterSay){
            map.put("doid", doid);
            call = apiService.getSDDetails(map);
        }else{
            map.put("sid",sid);
            call=apiService.getMasterSayDetails(map);
        }

        // uid is added to the map only when a user id is stored.
        if (!TextUtils.isEmpty(UserHelp.getUid())) {
            map.put("uid", UserHelp.getUid());
        }
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // The generic response is cast to SDBean, and setData reads everything from this
                // field.
                bean= (SDBean) baseBean.getData();
                  setData();
            }
        });
    }

    private void setData() {

        // Like is the viewer's own flag: null, empty or "0" means not yet liked and gets a clickable
        // like icon. Any other value shows the liked icon with no listener.
        if (bean.getLike()==null||"".equals(bean.getLike())||"0".equals(bean.getLike())){
            // The click handler requires login, then calls the like endpoint for the current mode:
            // sdLike with doid, or masterSayLike with sid.
            toolbar.setRightImage(R.mipmap.sy_ax, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkLogin()) {
                        if (!isMasterSay){
                            Map<String, String> map = new HashMap<>();
                            map.put("uid", UserHelp.getUid());
                            map.put("doid", doid);
                            map.put("token", UserHelp.getToken());
                            Call<BaseBean> call = apiService.sdLike(map);
                            executeHttp(call, new HttpCallback() {
                                @Override
                                public void onSuccess(BaseBean baseBean) {
                                    super.onSuccess(baseBean);
                                    // After a successful like, the icon is replaced by the liked
                                    // image with a null listener, as in the already-liked branch
                                    // below.
                                    toolbar.setRightImage(R.mipmap.like_yes, null);
                                    showSnackbar("操作成功!");

                                }
                            });
                        }else{
                            Map<String, String> map = new HashMap<>();
                            map.put("uid", UserHelp.getUid());
                            // A missing sid is sent as an empty string instead of null.
                            map.put("sid", sid==null?"":sid);
                            map.put("token", UserHelp.getToken());
                            Call<BaseBean> call = apiService.masterSayLike(map);
                            executeHttp(call, new HttpCallback() {
                                @Override
                                public void onSuccess(BaseBean baseBean) {
                                    super.onSuccess(baseBean);
                                    toolbar.setRightImage(R.mipmap.like_yes, null);
                                    showSnackbar("操作成功!");
                                }
                            });
                        }
                    }
                }
            });
        }else{
            toolbar.setRightImage(R.mipmap.like_yes,null);
        }
        toolbar.setTitle(bean.getNickName());
        if (isMasterSay){
            topTitle.setText(bean.getSubject());
        }else{
            topTitle.setText("咨询项目 :"+bean.getDPName());
        }
        topContent.setText(bean.getShareContent());
        masterListItemPrice.setText(bean.getFeatured());
        List<String> list = bean.getShareImg();
        // Images are added to the list, not swapped in; a null or empty list leaves the banner as
        // it was apart from the redraw.
        if (list!=null&&list.size()>0){
            mBannerList.addAll(list);
        }
        convenientBanner.notifyDataSetChanged();
        // options2, with radius 90, rounds the small avatars in the like strip, and options, with
        // radius 13, rounds the master's photo.
        DisplayImageOptions options2 = ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90);
        DisplayImageOptions options = ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(13);
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getMasterPhoto()), masterListItemHeaderImage, options);
        masterListItemNickname.setText(bean.getByName());
        masterListItemTitle.setText(bean.getTitle());
        masterListItemDescription.setText(bean.getResume());
        // Counts are shown with a unit suffix, so a torder of 12 and a score of 4.8 display as
        // "12单" and "4.8分".
        masterListItemDdnum.setText(bean.getTorder()+"单");
        masterListItemPjscore.setText(bean.getMScore()+"分");
        List<String> likelist = bean.getSharePhoto();

        // One avatar is created in likeGroup for each photo and loaded with the round options;
        // with no photos, the whole like row is hidden.
        if (likelist!=null&&likelist.size()!=0){
            int size = likelist.size();
            for (int i = 0; i < size; i++) {
                ImageView avatar = Utils.createImageView(i, likeGroup, size, mContext, 20, false);
                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(likelist.get(i)), avatar, options2);
            }
            likeNum.setText("等"+bean.getShareLike()+"人觉得很赞");
        }else{
            likeLayout.setVisibility(View.GONE);
        }
        // A switch on a null String throws, so null and empty are mapped to "" and fall to
        // default. For example, "2" shows an orange label, while "4" or null hides the label.
        switch (TextUtils.isEmpty(bean.getRank()) ? "" : bean.getRank()) {
            case "1"://中级
                masterListItemRank.setText("中级");
                masterListItemRank.setVisibility(View.VISIBLE);
                masterListItemRank.setBackgroundResource(R.drawable.rank_zj_bac);
                masterListItemRank.setTextColor(Color.parseColor("#7fc216"));
                break;
            case "2"://高级
                masterListItemRank.setText("高级");
                masterListItemRank.setVisibility(View.VISIBLE);
                masterListItemRank.setBackgroundResource(R.drawable.rank_gj_bac);
                masterListItemRank.setTextColor(Color.parseColor("#ff8935"));
                break;
            case "3"://资深
                masterListItemRank.setText("资深");
                masterListItemRank.setVisibility(View.VISIBLE);
                masterListItemRank.setBackgroundResource(R.drawable.rank_zs_bac);
                masterListItemRank.setTextColor(Color.parseColor("#733686"));
                break;
            default:
                masterListItemRank.setVisibility(View.GONE);
                break;
        }
        initTitle(bean);
    }

    /**
     * Connects the banner to mBannerList before any data exists, with a two-drawable page
     * indicator aligned to the left and this activity handling page clicks.
     */
    private void initListener() {
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, mBannerList)
                .setPageIndicator(new int[]{R.drawable.index_pointer_normal, R.drawable.index_pointer_select})
                .       setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT)

                .setOnItemClickListener(this);
        // Looping is turned off, so the banner stops at its first and last images.
        convenientBanner.setCanLoop(false);
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.sd_detail);
        ButterKnife.bind(this);
        cancelView.setVisibility(View.GONE);
        doid = getIntent().getStringExtra("doid");
        // An empty "doid" counts as a missing one; sid is then read from the intent and may itself
        // be null.
        if (doid==null||"".equals(doid)){
            isMasterSay=true;
            sid = getIntent().getStringExtra("sid");
        }

        // The banner gets mBannerList before getData runs, so the notifyDataSetChanged call in
        // setData refreshes a banner that is already set up.
        initListener();
        getData();
        // initTitle reads titleGroup, so it must be assigned before any response is handled.
        titleGroup = (LinearLayout) findViewById(R.id.master_list_item_title_group_me);
        masterListItem = new MasterListItem();
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onItemClick(int position) {
        // The tapped position is not passed on; the photo viewer receives the whole image list
        // under "KEY".
        List<String> list = bean.getShareImg();
        if (list!=null) {
            Intent intent = new Intent(mContext,PhotoViewLookActivity.class);
            intent.putExtra("KEY", (Serializable) list);
            startActivity(intent);
        }
    }
    /**
     * For a logged-in user, both the master card and its price text open the master's detail page,
     * keyed by the post's MUID.
     */
    @OnClick({R.id.master_list_item_price, R.id.master_item_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.master_list_item_price:
            case R.id.master_item_layout:
                if (checkLogin()) {
                    // bean is null until the first response arrives, so a tap before then shows a
                    // retry toast instead of navigating.
                    if (bean==null){
                        showToast("请重新获取数据！");
                    }else{
                        startActivity(new Intent(mContext, MasterDetail.class).putExtra("KEY", bean.getMUID()));
                    }
                }
                break;
        }
    }
    /**
     * Rebuilds the title tags by splitting the title on "|" and adding one grey, single-line, 11sp
     * tag for each part, with 6dp between tags. For example, "A|B|C" yields three tags, and the
     * plain title view is hidden.
     */
    private void initTitle(SDBean bean) {

        masterListItemTitle.setVisibility(View.GONE);
        // Clearing the group first stops tags from an earlier response from piling up.
        if (titleGroup.getChildCount()>0) {
            titleGroup.removeAllViews();
        }
        // The bar is escaped because split takes a regular expression, and a bare "|" would match
        // the empty string between every pair of characters.
        titleNames= bean.getTitle().split("\\|");
        int rightMargin = Utils.dp2px(mContext,6);
        for (int i = 0; i < titleNames.length; i++) {
            TextView textView = new TextView(mContext);
            titleGroup.addView(textView);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = rightMargin;
            textView.setLayoutParams(lp);
            textView.setBackgroundResource(R.drawable.master_item);
            textView.setSingleLine();
            // The padding is in raw pixels, while the margin above is converted from dp, so the
            // padding does not scale with screen density.
            textView.setPadding(25, 2, 25, 2);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textView.setText(titleNames[i]);
            textView.setTextColor(Color.parseColor("#ababab"));
        }
    }

}
