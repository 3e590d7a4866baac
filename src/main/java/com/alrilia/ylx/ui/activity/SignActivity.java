/*
 * Runs the daily sign-in screen. It shows a hint with the sign count, a sign button, a row of day
 * cells with a marker sliding under today, a daily text with collect and share counts, and a list
 * of rewards. getData fetches everything with uid and token and redraws these views from the
 * returned bean, which is then the shared state every click handler reads. A sign-in through qd,
 * or a successful reward share, calls getData again to refresh the screen. Collecting goes through
 * a separate HTTP post whose result only changes the icon and shows a toast.
 */
package com.alrilia.ylx.ui.activity;

import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.LoginBean;
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.bean.SignBean;
import com.alrilia.ylx.bean.SystemData;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.MyShareUtils;
import com.alrilia.ylx.utils.ShareUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.CustomTypefaceButton;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import retrofit2.Call;

public class SignActivity extends BaseActivity {


    @BindView(R.id.iv_01)
    ImageView iv01;
    /**
     * Decides whether the next tap on iv01 collects or cancels. It starts false and is changed
     * only by onClick, never from a server response.
     */
    private boolean isCollect;//收藏与否
    @BindView(R.id.sign_list)
    LinearLayout signLayout;
    @BindView(R.id.go)
    CustomTypefaceTextView mrzyTitle;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.every_sign_description)
    CustomTypefaceTextView everySignDescription;
    @BindView(R.id.sign_day_num)
    CustomTypefaceTextView signDayNum;
    /**
     * Created once in onActivityCreate from mContext, then reused for every day cell and reward
     * row.
     */
    private LayoutInflater inflater;
    /**
     * Latest sign data from getData. It stays null until the first successful response, which is
     * why the click handlers check it first.
     */
    private SignBean bean;
    private Platform.ShareParams sp;
    @BindView(R.id.tv_xxpian)
    TextView tvxxpian;
    @BindView(R.id.tv_qd_content)
    TextView tvqdcontent;
    @BindView(R.id.tv_scnum)
    TextView scnum;
    @BindView(R.id.qd_share_num)
    TextView qdsharenum;

    @BindView(R.id.hd_list)
    LinearLayout hdLayout;
    // 签到指示图片
    @BindView(R.id.location_imageV)
    View locationImageView;

    /**
     * Width of signLayout as read in setSignDay; each day cell gets a seventh of it.
     */
    private int signLayoutWidth;
    private TextView tvxdhz;

    private ImageView diyshareclose;
    private ImageView weixin;
    private ImageView wxpyq;
    private ImageView weibo;
    private ImageView qq;
    private ImageView qzone;
    private ShareParamsBean sharebean;
    private PopupWindow sharepw;
    private ImageView fzlj;

    //每日一签点击
    @OnClick(R.id.sign_day_num)
    public void onSignDayClick() {
        // Before the first response there is nothing to sign against, so the tap only shows a
        // toast.
        if (bean == null) {
            showToast("未获取到数据！");
        } else {
            // 当is_sign==1 时是已签到
            if (bean.is_sign != 1) {
                // Only an unsigned day sends the request, so a tap after signing does nothing. The
                // button label changes only after the follow-up getData returns.
                qd();
            }
        }
    }

    private void qd() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        // The response body is typed as LoginBean, but its content is not read here; success only
        // triggers a full reload.
        Call<BaseBean<LoginBean>> call = apiService.signIn(map);

        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // Reloading, instead of patching the UI, brings the button state, day row and
                // counts into line with what the server recorded.
                getData();
            }
        });
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind and findViewById, or those lookups
        // would find no views.
        setContentView(R.layout.sign_activity);
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(mContext);
        // tv_xdhz is looked up by hand instead of bound, and tapping it opens Mrzy_Activity.
        tvxdhz = (TextView) findViewById(R.id.tv_xdhz);
        tvxdhz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view){

                startActivity(new Intent(mContext,Mrzy_Activity.class));
            }
        });
        // The first load happens here; every later refresh goes through the same method.
        getData();
    }

    /**
     * Requests the sign info and, on success, stores it in bean and rebuilds the hint text, sign
     * button, daily text, day row and reward list. A null payload closes the activity, because
     * every view below depends on it. Called on create, after a successful sign-in and after a
     * successful reward share.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        Call<BaseBean<SignBean>> call = apiService.getSignInfo(map);
        executeHttp(call, new HttpCallback() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                bean = (SignBean) baseBean.getData();
                if (bean == null) {
                    showToast("未获取到签到数据！");
                    SignActivity.this.finish();
                    return;
                }
                SignBean.SigninHintBean hint = bean.signin_hint;
                everySignDescription.setText(hint.text_1);
                // The sign count sits between the two hint texts, coloured #4c21d5 through an HTML
                // font tag. For signin_num 5 the text reads text_1, then a coloured 5, then
                // text_2.
                everySignDescription.append(Html.fromHtml(String.format("<font color='#4c21d5'>%s</font>", bean.signin_num + "")));
                everySignDescription.append(hint.text_2);

                // is_sign = 1 是签到状态
                if (bean.is_sign == 1) {
                    // Both branches set the text, selected state and colour, so a refresh after
                    // signing fully replaces the earlier look.
                    signDayNum.setText("已签到");
                    signDayNum.setSelected(true);
                    signDayNum.setTextColor(Color.parseColor("#d9d9d9"));
                } else {
                    signDayNum.setText("签到");
                    signDayNum.setSelected(false);
                    signDayNum.setTextColor(Color.parseColor("#FFFFFF"));
                }
                SignBean.DailyTheoryBean dailyTheory = bean.daily_theory;
                tvxxpian.setText(dailyTheory.Column);
                tvqdcontent.setText(dailyTheory.Content);
                scnum.setText(dailyTheory.CollectNum);
                qdsharenum.setText(dailyTheory.ShareNum);
                // The day row is rebuilt from the same bean before the rewards are drawn.
                setSignDay();
                List<SignBean.RewardListBean> rewardList = bean.getReward_list();
                if (rewardList.isEmpty()) {
                    hdLayout.setVisibility(View.GONE);
                } else {
                    // Old rows are cleared first, so repeated calls to getData do not stack
                    // duplicate rewards.
                    if (hdLayout.getChildCount() > 0) {
                        hdLayout.removeAllViews();
                    }
                    for (int i = 0; i < rewardList.size(); i++) {
                        final SignBean.RewardListBean rewardItem = rewardList.get(i);
                        // Inflated with no parent, so the row only gets layout params when it is
                        // added to hdLayout.
                        View v = inflater.inflate(R.layout.sign_hd_item, null);
                        ImageView header = (ImageView) v.findViewById(R.id.header);
                        CustomTypefaceTextView title = (CustomTypefaceTextView) v.findViewById(R.id.content);
                        CustomTypefaceTextView description = (CustomTypefaceTextView) v.findViewById(R.id.qc_tv_yc);
                        CustomTypefaceButton goLq = (CustomTypefaceButton) v.findViewById(R.id.go_lq);
                        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(rewardItem.photourl), header, ImageLoaderUtils.getInstance().getDefaultImageLoaderOptions());
                        title.setText(rewardItem.title);
                        description.setText(rewardItem.describe);
                        if (rewardItem.is_get == 1) {// 1 为可领取
                            // A claimable reward gets the active style and a click that shares
                            // with the reward's id. The list reloads only through onSuccess, so a
                            // cancel or an error leaves it unchanged.
                            goLq.setBackgroundResource(R.drawable.sign_bottom_button_background);
                            goLq.setTextColor(Color.parseColor("#FFFFFF"));
                            goLq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The share is keyed by the reward id as a string (reward 12
                                    // gives "12"); the title, text and link come from the stored
                                    // system data.
                                    ShareParamsBean bean = new ShareParamsBean(String.valueOf(rewardItem.id));
                                    SystemData data = UserHelp.getSystemData();
                                    bean.setTitle(data.getShare_Title());
                                    bean.setContent(data.getShare_Description());
                                    bean.setShareImagePath(null);
                                    bean.setShareUrl(data.getShare_URL());

                                    ShareUtils.getInstance().showShare(mContext, bean, new ShareUtils.OnShareListener() {
                                        @Override
                                        public void onSuccess() {
                                            getData();
                                        }

                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    });
                                }
                            });
                        } else {
                            // An unclaimable reward gets the grey style and no click handler, so
                            // tapping it does nothing.
                            goLq.setBackgroundResource(R.drawable.sign_button_bkshare);
                            goLq.setTextColor(Color.parseColor("#BDBDBD"));
                            goLq.setOnClickListener(null);
                        }
                        // Only the last reward hides its separator line, so the list does not end
                        // on a line; with three rewards, index 2 hides it.
                        if (i == rewardList.size() - 1) {
                            v.findViewById(R.id.line).setVisibility(View.GONE);
                        }
                        hdLayout.addView(v);
                    }
                    // The divider and invite text are appended after the rewards, so they appear
                    // only when the list is not empty.
                    createTextView();
                }
            }
        });
    }

    /**
     * Appends a half-dp white divider and a centred 13sp invite line to the bottom of hdLayout;
     * tapping the line calls share.
     */
    private void createTextView() {
        View divider = new View(mContext);
        hdLayout.addView(divider);
        // The params are set after addView and replace the default params the divider received
        // when it was added.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext, 0.5f)));
        divider.setBackgroundResource(R.color.theme_color_white);

        CustomTypefaceTextView inviteText = new CustomTypefaceTextView(mContext);
        hdLayout.addView(inviteText);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dp: 30 px above and below the text.
        params.setMargins(0, 30, 0, 30);
        inviteText.setLayoutParams(params);

        inviteText.setText("邀请好友来参加>>");
        inviteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        inviteText.setGravity(Gravity.CENTER);
        inviteText.setTextColor(getResources().getColor(R.color.theme_color_or));
        inviteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("签到");
    }

    /**
     * Shares a generic invite keyed "member", using the title, description and link from system
     * data, with no image and no result listener.
     */
    private void share() {
        ShareParamsBean bean = new ShareParamsBean("member");
        SystemData data = UserHelp.getSystemData();
        bean.setTitle(data.getShare_Title());
        bean.setContent(data.getShare_Description());
        bean.setShareImagePath(null);
        bean.setShareUrl(data.getShare_URL());

        ShareUtils.getInstance().showShare(mContext, bean, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Rebuilds the day row from bean.getDate_list. Each cell shows a signed or unsigned icon and a
     * label: today's cell reads as today, the others use their day id. The outer connector lines
     * at both ends are hidden. For today's cell it also starts the marker animation.
     */
    private void setSignDay() {
        if (signLayout.getChildCount() > 0) {
            signLayout.removeAllViews();
        }
        List<SignBean.DateListBean> list = bean.getDate_list();
        signLayoutWidth = signLayout.getWidth();
        for (int i = 0; i < list.size(); i++) {
            SignBean.DateListBean dateItem = list.get(i);
            View view = inflater.inflate(R.layout.sign_item, null);
            signLayout.addView(view);
            // Integer division sets the cell width whatever the list length: a 700 px row gives
            // 100 px cells, so seven entries fill it exactly.
            int childWidth = signLayoutWidth / 7;
            // Inflating with a null parent leaves no layout params, so addView has to run first or
            // getLayoutParams would return null here.
            view.getLayoutParams().width = childWidth;
            ImageView imageView = (ImageView) view.findViewById(R.id.sign_item_image);
            CustomTypefaceTextView dayText = (CustomTypefaceTextView) view.findViewById(R.id.sign_item_text);

            if (dateItem.is_today == 1) {//是今天
                // Today's index and the cell width decide how far the marker slides.
                moveToday(i, childWidth);
                dayText.setText("今天");
                dayText.setTextColor(getResources().getColor(R.color.theme_color_black));
            } else {
                // Other days are labelled from the item id; id 3 shows Day3.
                dayText.setText("Day" + dateItem.id);
                dayText.setTextColor(getResources().getColor(R.color.theme_c9c9c9));
            }
            //is_sign==1是签到成功
            if (dateItem.is_sign == 1) {
                imageView.setImageResource(R.mipmap.qd_qd);
            } else {
                imageView.setImageResource(R.mipmap.qd_mqd);
            }
            // The first cell hides its left connector and the last hides its right one; a one-item
            // list hides both.
            if (i == 0) {
                view.findViewById(R.id.sign_item_left_line).setVisibility(View.INVISIBLE);
            }
            if (i == list.size() - 1) {
                view.findViewById(R.id.sign_item_right_line).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Slides the marker from its current translationX to width times position over one second; for
     * position 3 and 100 px cells it stops at 300 px. Because it starts from the current value, a
     * refresh moves the marker on from where it already is.
     */
    private void moveToday(int position, int width) {
        ObjectAnimator.ofFloat(locationImageView, "translationX",
                locationImageView.getTranslationX(), width * position)
                .setDuration(1000).start();
    }

    //用户收藏
    @OnClick(R.id.iv_01)
    public void onClick() {

        // isCollect starts false, so the first tap sends "0" (collect) and the next sends "1"
        // (cancel). The flag flips when the request is sent, not when it returns. Before the sign
        // data has loaded there is no item to collect, so a tap only shows a toast.
        if (bean == null) {
            showToast("未获取到数据！");
        } else if (checkLogin()) {
            if (!isCollect) {
                userCollect("0");
            } else {
                userCollect("1");
            }
            isCollect = !isCollect;
        }

    }

    /**
     * Posts a collect ("0") or cancel ("1") action for the daily text, identified by
     * bean.daily_theory.ID. Callers must make sure bean is loaded, as onClick does. On success the
     * icon changes and a toast is shown.
     */
    private void userCollect(final String act) {
        HttpParams params = new HttpParams();
        params.put("uid", UserHelp.getUid());
        params.put("token", UserHelp.getToken());
        params.put("did", bean.daily_theory.ID);
        params.put("type", "2");
        params.put("act", act);
        String url = "https://api.service.example/index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=set_user_collect";
        OkGo.post(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                // act is final and captured, so this callback knows which action its response
                // belongs to even if a later tap has already flipped isCollect.
                if (act.equals("0")) {//收藏成功0
                    iv01.setImageResource(R.mipmap.qd_ysc);
                    showToast("收藏成功");
                } else {//取消收藏1

                    iv01.setImageResource(R.mipmap.qd_sc);
                    showToast("已取消收藏");
                }
                System.out.println(s);

            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });


    }

    /**
     * Attaches click handlers to the share panel views. Close dismisses sharepw. The Weibo, QQ and
     * QZone icons fill sharebean from system data and share to that platform. The copy icon puts
     * the share link on the clipboard. Those view fields, sharebean and sharepw have to be
     * assigned before this runs.
     */
    private void diyshare() {
        diyshareclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sharepw.dismiss();
            }
        });
        // 分享微信
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // 分享朋友圈
        wxpyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // 分享微博
        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // One sharebean is shared by the panel and refilled on every tap, so each share
                // carries the current system data, image included.
                SystemData data = UserHelp.getSystemData();
                sharebean.setTitle(data.getShare_Title());
                sharebean.setContent(data.getShare_Description());
                sharebean.setShareImagePath(data.getShareImage());
                sharebean.setShareUrl(data.getShare_URL());
                MyShareUtils.getInstance().showShare(SinaWeibo.NAME, mContext, sharebean, null);
            }
        });
        // 分享QQ
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SystemData data = UserHelp.getSystemData();
                sharebean.setTitle(data.getShare_Title());
                sharebean.setContent(data.getShare_Description());
                sharebean.setShareImagePath(data.getShareImage());
                sharebean.setShareUrl(data.getShare_URL());
                MyShareUtils.getInstance().showShare(QQ.NAME, mContext, sharebean, null);
            }
        });
        // 分享空间
        qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SystemData data = UserHelp.getSystemData();
                sharebean.setTitle(data.getShare_Title());
                sharebean.setContent(data.getShare_Description());
                sharebean.setShareImagePath(data.getShareImage());
                sharebean.setShareUrl(data.getShare_URL());
                MyShareUtils.getInstance().showShare(QZone.NAME, mContext, sharebean, null);

            }
        });
        // 复制连接
        fzlj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemData data = UserHelp.getSystemData();
                // Only the share link is copied, without the title or description.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(data.getShare_URL());
                showToast("复制完成");
            }
        });
    }
}
