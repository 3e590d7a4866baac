/*
 * Shows a pop-up profile of one master, identified by muid, from within a chat. initUI binds the
 * views and starts an asynchronous detail request. A successful response hides the progress layout
 * and fills in the photo, name, title, score, order count, rank and follow label. The follow
 * button sends a follow or unfollow request depending on its label and flips the label on success.
 * Four other buttons open related screens for the same muid.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.base.BaseDialog;
import com.alrilia.ylx.bean.MasterDetailData;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.ui.activity.AlxActivity;
import com.alrilia.ylx.ui.activity.MasterDetail;
import com.alrilia.ylx.ui.activity.MasterSayList;
import com.alrilia.ylx.ui.activity.MyInteractionBa;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatUrmasterInfoDialog extends BaseDialog {
    @BindView(R.id.progress_bar_layout)
    View progressBarLayout;
    @BindView(R.id.imageview)
    ImageView header;
    @BindView(R.id.name)
    CustomTypefaceTextView name;
    @BindView(R.id.gz_button)
    CustomTypefaceTextView masterDetailAttention;
    @BindView(R.id.resume)
    CustomTypefaceTextView masterDetailTarget;
    @BindView(R.id.qc_tv_yc)
    CustomTypefaceTextView description;
    @BindView(R.id.pf)
    CustomTypefaceTextView pf;
    @BindView(R.id.dd)
    CustomTypefaceTextView dd;
    @BindView(R.id.master_list_item_rank)
    CustomTypefaceTextView rank;

    /**
     * Filled from the detail response and read by setData. It stays null until a response with
     * data arrives.
     */
    public MasterDetailData bean;
    private String muid;
    private BaseActivity activity;

    /**
     * The context is cast to BaseActivity here, so any other context throws ClassCastException at
     * construction. The activity supplies the API service, the toasts and the screen launches.
     */
    public ChatUrmasterInfoDialog(Context c,String muid) {
        super(c);
        this.muid=muid;
        window.setWindowAnimations(R.style.animDialogAlpha);
        activity=(BaseActivity)context;
    }

    @Override
    protected void initUI() {
        View rootView = window.findViewById(R.id.rootView);
        // Binding must happen before getData, because its callback writes to the bound views.
        ButterKnife.bind(this, rootView);
        getData();
    }

    @Override
    protected int getContentView() {
        return R.layout.chat_user_message_dialog;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected boolean isFullHeight() {
        return true;
    }


    private void getData() {
        // Each request sends the current user's uid and token, plus the master's muid.
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("muid",muid);
        Call<BaseBean<MasterDetailData>> call = activity.getApiService().getMasterDetail(map);
        call.enqueue(new Callback<BaseBean<MasterDetailData>>() {
            @Override
            public void onResponse(Call<BaseBean<MasterDetailData>> call, Response<BaseBean<MasterDetailData>> response) {
                BaseBean<MasterDetailData> baseBean = response.body();
                // A missing body, as Retrofit gives for a non-2xx HTTP response, shows the
                // load-error toast and leaves the progress layout visible.
                if (baseBean == null) {
                    activity.showToast("数据加载异常！");
                    return;
                }
                bean = baseBean.getData();
                if (bean == null) {
                    activity.showToast("数据加载异常！");
                } else {
                    // When data is present, a result of -1 shows nothing and keeps the progress
                    // layout up. Any other result hides the progress layout and fills the views.
                    if (baseBean.getResult() != -1) {
                        progressBarLayout.setVisibility(View.GONE);
                        setData();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<MasterDetailData>> call, Throwable t) {
                // A failed request shows the same message as an empty body.
                activity.showToast("数据加载异常！");
            }


        });

    }

    private void setData(){
        // Every field here is read through bean.getInfo(), so the response must carry an info
        // object.
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getInfo().getPhotoURL()), header,
                ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(120));
        name.setText(bean.getInfo().getByName());
        // An isFans of 0 shows the follow label "+关注"; any other value shows "已关注" (followed).
        // onGzClick reads this label back to choose its request.
        if(0 == bean.getIsFans()) {
            masterDetailAttention.setText("+关注");
        } else {
            masterDetailAttention.setText("已关注");
        }
        masterDetailTarget.setText(bean.getInfo().getTitle());
        pf.setText("评分：" + bean.getInfo().getMScore());
        description.setText(bean.getInfo().getResume());
        dd.setText("订单：" + bean.getInfo().getTorder());

        // Ranks 1, 2 and 3 show the intermediate, senior and veteran labels. Any other value, such
        // as 0, hides the rank view.
        switch (bean.getInfo().getRank()) {
            case 1:
                rank.setText("中级");
                rank.setVisibility(View.VISIBLE);
                break;
            case 2:
                rank.setText("高级");
                rank.setVisibility(View.VISIBLE);
                break;
            case 3:
                rank.setText("资深");
                rank.setVisibility(View.VISIBLE);
                break;
            default:
                rank.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.close)
    public void onClose(){
        dismiss();
    }
    @OnClick(R.id.gz_button)
    public void onGzClick() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("muid", muid);
        Call<BaseBean> call;
        // The button's current text is compared with the follow label: a match sends
        // attentionMaster, and anything else sends cancelAttentionMaster.
        if ("+关注".equals(masterDetailAttention.getText())){
            call= activity.getApiService().attentionMaster(map);
        }else{
            call= activity.getApiService().cancelAttentionMaster(map);
        }
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A null body returns without a toast and leaves the label unchanged.
                if (response.body() == null) {
                    return;
                }
                // A result of -1 shows the server message, which String.valueOf prints as "null"
                // when it is missing.
                if(response.body().getResult() == -1) {
                    activity.showToast(String.valueOf(response.body().getMsg()));
                    return;
                }
                // On success the label flips, so the next tap sends the opposite request.
                if ("+关注".equals(masterDetailAttention.getText())){
                    masterDetailAttention.setText("已关注");
                }else{
                    masterDetailAttention.setText("+关注");
                }
            }

            // A network failure leaves the label unchanged and shows nothing.
            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
            }
        });
    }
    /**
     * The profile button opens MasterDetail with muid under "KEY"; the other screens take "muid".
     */
    @OnClick(R.id.zy)
    public void goZy(){//主页
        activity.startActivity(new Intent(activity, MasterDetail.class).putExtra("KEY",muid));
    }
    @OnClick(R.id.cnt)
    public void onCainatie(){
        // This screen and the next two receive the master's id as the "muid" extra.
        activity.startActivity(new Intent(activity, MyInteractionBa.class).putExtra("muid",muid));
    }
    @OnClick(R.id.yhsd)
    public void onAlxClick(){
        activity.startActivity(new Intent(activity, AlxActivity.class).putExtra("muid",muid));
    }
    @OnClick(R.id.dss)
    public void onMasterSayClick(){//大师说
        activity.startActivity(new Intent(activity, MasterSayList.class).putExtra("muid",muid));
    }
}
