/*
 * Shows one item's details, loaded from apiService.getTcDetails for the id passed as extra "KEY",
 * and routes taps to joining, sharing, listing, following and related items. onActivityCreate
 * reads the id and calls getData. Its callback stores the result in bean and fills the text,
 * image, price, example and related-item views. Click handlers check bean or tid first and show a
 * toast while those are unset. Toggling follow posts to connectionFlash and then reloads through
 * getData, so the whole screen is rebuilt from fresh data. The price views' visibility, set in
 * that callback, decides whether tc_two leads to joining or to sharing.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.bean.TcDetailsBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.ShareUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class FlashoverDetails extends BaseTcActivity {
    @BindView(R.id.is_follow)
    ImageView follow;
    @OnClick(R.id.go_main)
    public void goMain(){
        // With CLEAR_TOP, if FlashoverTest is already in the task, the activities stacked above
        // it, this one included, are finished instead of a new copy being pushed on top.
        Intent i = new Intent(mContext, FlashoverTest.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
    @OnClick(R.id.follow)
    public void follow(){
        if(bean == null){
            showToast("未获取到数据");
            return;
        }
        // isCollect "0" leads to follow(true), which sends act "0"; any other value, null
        // included, leads to follow(false) and act "1".
        if("0".equals(bean.getIsCollect()))
            follow(true);
        else
            follow(false);
    }

    @OnClick({R.id.tc_one,R.id.tc_two,R.id.tc_three})
    public void tcClick(View v){
        if(bean == null){
            showToast("未获取到数据");
            return;
        }
        Intent i = new Intent(mContext, LjJoin.class);
        // Stays -1 only if the id matches none of the three cases, and then no activity is
        // started.
        int type = -1;
        switch (v.getId()){
            case R.id.tc_one :
                type = 1;break;
            case R.id.tc_two :
                type = 2;
                // Both other price views are GONE only after getData found a group still short of
                // members. In that case tc_two shows the invite text, and tapping it shares
                // instead of joining.
                if(priceOne.getVisibility() == View.GONE && priceThree.getVisibility() == View.GONE){
                    shareTuan();
                    return;
                }
                break;
            case R.id.tc_three :
                type = 3;break;
        }
        // LjJoin receives type 1, 2 or 3 according to the tapped view, KEY as the parsed Btype,
        // tid, and the description text currently shown in content.
        if(type != -1) {
            i.putExtra("type", type);
            // Btype must be a decimal integer string.
            i.putExtra("KEY", Integer.parseInt(bean.getBtype()));
            i.putExtra("tid",tid);
            i.putExtra("content",content.getText().toString());
            startActivity(i);
        }

    }
    /**
     * Copies the loaded item's share fields into the share dialog. Before bean is loaded it only
     * shows a toast.
     */
    private  void shareTuan(){
        if(bean == null){
            showToast("未获取到数据");
            return;
        }
        //分享
        ShareParamsBean shareBean = new ShareParamsBean("AAAA");
        shareBean.setTitle(bean.getShare_Title());
        shareBean.setContent(bean.getShare_Description());
        shareBean.setShareImagePath(bean.getShare_IMG());
        shareBean.setShareUrl(bean.getShare_URL());
        ShareUtils.getInstance().showShare(mContext, shareBean, null);
    }
    @OnClick({R.id.look_more,R.id.click_look,R.id.join_num})
    public void onClick(View v) {
        // tid is checked first for all three views, even click_look, whose target activity gets no
        // extras.
        if(TextUtils.isEmpty(tid)){
            showToast("未获取到团测id");
            return;
        }
        switch (v.getId()){
            case R.id.click_look:
                startActivity(new Intent(mContext, MyTcActivity.class));
                 break;

            // look_more and join_num share this branch and pass tid, flag and title to
            // TcListActivity.
            case R.id.look_more:
            case R.id.join_num:
                if(bean == null){
                    showToast("未获取到数据");
                    return;
                }
                startActivity(new Intent(mContext, TcListActivity.class).putExtra("KEY", tid).putExtra("flag", bean.getFlag()).putExtra("title", bean.getTitle()));
                break;
        }
    }
    @BindView(R.id.flash_over_details_xgtc)
    LinearLayout flashOverDetailsXgtc;
    @BindView(R.id.flash_over_details_tcal)
    LinearLayout flashOverDetailsTcDemo;

    @BindView(R.id.content)
    CustomTypefaceTextView content;
    @BindView(R.id.content1)
    CustomTypefaceTextView content1;
    @BindView(R.id.imageView)
    ImageView imageView;    //图片
    @BindView(R.id.summary)
    CustomTypefaceTextView summary;
    /**测试参与数*/
    @BindView(R.id.cs_details_num)
    CustomTypefaceTextView csNum;
    /**测试收藏数*/
    @BindView(R.id.sc_details_num)
    CustomTypefaceTextView scNum;
    @BindView(R.id.tc_one1)
    TextView priceOne;
    @BindView(R.id.tc_two)
    CustomTypefaceTextView priceTwo;
    @BindView(R.id.tc_three)
    CustomTypefaceTextView priceThree;
    /**
     * Null until getData's callback runs, and replaced (possibly by null) on every reload.
     */
    private TcDetailsBean bean;
    private String tid;
    @BindView(R.id.tcal_layout)
    View tcalLayout;
    @BindView(R.id.look_hf)
    View lookHF;
    private MyCustomToolbar toolbar;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, which searches this activity's views
        // for each bound id.
        setContentView(R.layout.flash_over_details);
        super.onActivityCreate(savedInstanceState);
             ButterKnife.bind(this);
        tid = getIntent().getStringExtra("KEY");
        // With an empty id no request is made, so bean stays null and every handler that needs it
        // only shows a toast.
        if(TextUtils.isEmpty(tid)){
            showToast("专题ID不可为空");
            return;
        }
        getData();
    }

    /**
     * Sends uid, token, utype and tid, all as strings, so utype gets "" appended. This runs on
     * first open and again after each follow change.
     */
    private void getData() {
        Map<String,String> map = new HashMap<>();
        map.put("uid",UserHelp.getUid());
        map.put("token",UserHelp.getToken());
        map.put("utype", UserHelp.getUtype() + "");
        map.put("tid", tid);
        Call<BaseBean<TcDetailsBean>> call = apiService.getTcDetails(map);
        executeHttp(call, new HttpCallback<BaseBean<TcDetailsBean>>() {
            @Override
            public void onSuccess(BaseBean<TcDetailsBean> baseBean) {
                super.onSuccess(baseBean);
                bean = baseBean.getData();
                if(bean == null)
                    showToast("获取数据异常，请重新进入此界面");
                else{
                    if(toolbar != null)
                        toolbar.setTitle(bean.getTitle());
                    content.setText(bean.getDescription());
                    content1.setText(bean.getExplain());
                    ImageLoader.getInstance().displayImage(
                            Cfg.GetImageUrl(bean.getImagesURL()), imageView,
                            ImageLoaderUtils.getInstance()
                                    .getDefaultImageLoaderOptions());
                    summary.setText(bean.getSummary());
                    csNum.setText(bean.getTopicNum() + "人参与");
                    scNum.setText(bean.getCollectNum() + "收藏");
                    // Price split: price "30" gives priceOne "¥30.0", priceTwo "¥15.0" and
                    // priceThree "¥10.0", each of the last two followed by a line break and its
                    // label. The float-to-string conversion keeps the ".0".
                    float price = Float.parseFloat(bean.getPrice());
                    priceOne.setText(String.format("¥%s",price + ""));
                    priceTwo.setText(String.format("¥%s\n2人团",(price/2) + ""));
                    priceThree.setText(String.format("¥%s\n3人团", (price/3) + ""));
                    //测试案例
                    List<TcDetailsBean.ExampleBean> tcalList = bean.getExample();
                    // Only the first example's ID is tested. If it is empty, the whole example
                    // block is hidden; otherwise every entry goes to createAnser with its index.
                    if(TextUtils.isEmpty(tcalList.get(0).getID()))
                    	tcalLayout.setVisibility(View.GONE);
                    else {
                        for (int i = 0; i < tcalList.size(); i++) {
                            createAnser(i, tcalList.get(i), flashOverDetailsTcDemo, bean.getFlag());
                        }
                    }
                    //相关团测
                    List<TcDetailsBean.CorrelationListBean>  xgtcList = bean.getCorrelation_list();
                    // Each related entry becomes a divider plus a row; passing the index lets
                    // createXgtc clear the previous load's rows.
                    if(!xgtcList.isEmpty()){
                        for(int i= 0;i<xgtcList.size();i++){
                            createXgtc(i,xgtcList.get(i));
                        }

                    }
                    //回复
                    int isReply = bean.getIs_reply();
                    // lookHF is only made visible here; a value other than 1 leaves it as it was.
                    if(isReply==1)
                        lookHF.setVisibility(View.VISIBLE);

                    //是否被收藏
                    if("0".equals(bean.getIsCollect()))
                        follow.setImageResource(R.mipmap.sc_xqy_sck);
                    else
                        follow.setImageResource(R.mipmap.flash_sc);

                    //团测是否完成，没完成不可再拼团
                    if(bean.getApplynum() != bean.getTnum() && bean.getIs_tuan() == 1){
                        // Reached when applynum differs from tnum and is_tuan is 1. For example,
                        // tnum 3 and applynum 1 hide the first and third price views, widen
                        // priceTwo to weight 0.84 and show the count 3 - 1 = 2 in its text.
                        priceOne.setVisibility(View.GONE);
                        priceThree.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) priceTwo.getLayoutParams();
                        params.weight=0.84f;
                        priceTwo.setLayoutParams(params);

                        priceTwo.setText(String.format("转发再邀请%s人参团即可成功提问",(bean.getTnum()-bean.getApplynum())));
                    }
                }
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        // Kept so getData's callback can replace the placeholder title "--" with bean's title; the
        // callback skips that step if no toolbar was stored.
        this.toolbar = toolbar;
        toolbar.setTitle("--");
        // The share icon calls shareTuan, which only shows a toast until bean is loaded.
        toolbar.setRightImage(R.mipmap.icon_share_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTuan();
            }
        });
    }
    private LayoutInflater inflater;
    /**
     * Adds a 1 dp divider and then one row filled by convert to flashOverDetailsXgtc; the inflater
     * is created on first use and reused.
     */
    private void createXgtc(int pos, final TcDetailsBean.CorrelationListBean bean) {
        if (inflater == null)
            inflater = LayoutInflater.from(mContext);
        // On a reload the container still holds the earlier rows, so the first new entry (pos 0)
        // clears them and the list is not duplicated.
        if (flashOverDetailsXgtc.getChildCount() > 0 && pos == 0)
            flashOverDetailsXgtc.removeAllViews();
        View line = inflater.inflate(R.layout.hor_xi_line, null);
        flashOverDetailsXgtc.addView(line);
        // These params replace the defaults the divider got, since it was inflated without a
        // parent.
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext,1)));
        View test = inflater.inflate(R.layout.connection_flashtest_item, null);
        convert(test, bean);
        flashOverDetailsXgtc.addView(test);
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FlashoverDetails.class);
                // Opens another instance of this same activity for the related item's TID, which
                // then loads its own data.
                intent.putExtra("KEY", bean.getTID());
                startActivity(intent);
            }
        });
    }

    private View getView(View parent, int id) {
        return parent.findViewById(id);
    }

    private void setText(int id, String str, View v) {
        // Each id passed here must belong to a CustomTypefaceTextView in the row layout; otherwise
        // the cast throws.
        CustomTypefaceTextView view = (CustomTypefaceTextView) getView(v, id);
        view.setText(str);
    }

    protected void convert(View view, TcDetailsBean.CorrelationListBean bean) {
        ImageView img = (ImageView) getView(view, R.id.image);
        ImageLoader.getInstance()
                .displayImage(Cfg.GetImageUrl(bean.getThumbnail()), img, options);
        setText(R.id.qc_tv_title, bean.getTitle(), view);
        setText(R.id.qc_tv_yc, bean.getSummary(), view);
        setText(R.id.cs_num, bean.getTopicNum() + "人参与", view);
        setText(R.id.pj_num, bean.getCollectNum()
                + "收藏", view);
        // The row layout's cancel_follow view is hidden in the related rows shown here.
        View v = getView(view, R.id.cancel_follow);
        v.setVisibility(View.GONE);

    }

    /**
     * Sends act "0" when isAdd is true and "1" otherwise, with type fixed at "1" and did set to
     * the item's TID. bean must be non-null, which the public follow() checks first.
     */
    private void follow(final boolean isAdd) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("did", bean.getTID());
        map.put("type", "1");
        map.put("act", isAdd ? "0" : "1");
        Call<BaseBean> call = apiService.connectionFlash(map);
        executeHttpNoLoading(call, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // On success the screen is reloaded rather than the icon being flipped locally, so
                // isCollect and the counts come back from the server.
                getData();
            }
        });
    }

}
