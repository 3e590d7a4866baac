/*
 * Shows a chat participant's profile, identified by cid and mid, and offers moderation and gift
 * actions on that user. initUI binds the views and requests the profile; a successful reply stores
 * bean and fills the views through setData, while any failed reply closes the dialog. Mute, unmute
 * and kick are passed to an optional PowerManager. Points and coupons are picked in a separate
 * list dialog, sent to the server by giveReward, and on success reported to an optional
 * OnGiveMoney. The handlers read bean, so they depend on the profile having loaded; in master mode
 * both bottom layouts are hidden.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.base.BaseDialog;
import com.alrilia.ylx.bean.ChatUserinfoBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.ui.activity.ChatActivity;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatUserDialog extends BaseDialog
{
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    CustomTypefaceTextView nickName;
    @BindView(R.id.birthday)
    CustomTypefaceTextView birthday;
    @BindView(R.id.do_not_bb)
    CustomTypefaceTextView doNotBB;
    @BindView(R.id.go_out)
    CustomTypefaceTextView goOut;
    @BindView(R.id.progress_bar_layout)
    View progressBarLayout;
    @BindView(R.id.bottom_layout)
    View bottomLayout;
    @BindView(R.id.sex)
    ImageView sex;
    /**
     * Cast from the constructor's context, so the dialog must be created with a BaseActivity,
     * which supplies the API service and the toasts.
     */
    private BaseActivity activity;
    private String cid;
    private String mid;
    /**
     * True hides both bottom layouts in initUI.
     */
    private boolean isMaster;
    /**
     * Null until the profile request succeeds; the click handlers and gift choosers read it
     * without a null check.
     */
    private ChatUserinfoBean bean;
    /**
     * Optional; when null, mute, unmute and kick only close the dialog.
     */
    private PowerManager powerManager;
    /**
     * Optional; when null, a successful gift is only toasted.
     */
    private OnGiveMoney giveMoneyListener;

    /**
     * cid and mid are sent with the profile request, and mid is also the user every action applies
     * to.
     */
    public ChatUserDialog(Context context, String cid , String mid,boolean isMaster)
    {
        super(context);
        activity = (BaseActivity) context;
        this.cid = cid;
        this.mid = mid;
        this.isMaster = isMaster;
        window.setWindowAnimations(R.style.animDialogAlpha);
    }

    @Override
    protected void initUI()
    {
        // Binds the fields and click handlers against the rootView subtree of the window; the
        // returned binding is not kept.
        ButterKnife.bind(this,window.findViewById(R.id.rootView));
        // The two checks hide separate views: the bound bottomLayout, and bottom_layout_1, which
        // has no field.
        if (isMaster)
        {
            bottomLayout.setVisibility(View.GONE);
        }
        if (isMaster)
        {
            window.findViewById(R.id.bottom_layout_1).setVisibility(View.GONE);
        }
        // The profile request carries the current user's uid and token along with the cid and mid
        // ids.
        Map<String,String> map = new HashMap<>();
        map.put("uid",UserHelp.getUid());
        map.put("token",UserHelp.getToken());
        map.put("cid",cid);
        map.put("mid",mid);
        Call<BaseBean<ChatUserinfoBean>> call = activity.getApiService().getUserinfo("index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=get_course_attend_info",map);
        call.enqueue(new Callback<BaseBean<ChatUserinfoBean>>()
        {
            @Override
            public void onResponse(Call<BaseBean<ChatUserinfoBean>> call, Response<BaseBean<ChatUserinfoBean>> response)
            {
                BaseBean<ChatUserinfoBean> baseBean = response.body();
                // An HTTP error leaves the body null. That and a result of -1 count as failure:
                // a message is shown and the dialog closes, so no action runs without bean. Any
                // other result is treated as success.
                if (baseBean == null)
                {
                    activity.showToast("数据加载异常！");
                    dismiss();
                    return;
                }
                if (baseBean.getResult() == -1)
                {
                    activity.showToast(String.valueOf(baseBean.getMsg()));
                    dismiss();
                }
                else
                {
                    // The progress overlay is hidden only on success; on failure the dialog closes
                    // with it still shown.
                    progressBarLayout.setVisibility(View.GONE);
                    bean = baseBean.getData();
                    setData(bean);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<ChatUserinfoBean>> call, Throwable t)
            {
                activity.showToast("数据加载异常！");
                dismiss();
            }
        });
    }

    private void setData(ChatUserinfoBean bean)
    {
        // Sex "1" shows the male icon and "2" the female one; null or any other value leaves the
        // layout's image.
        if (bean.getSex() != null)
        {
            switch (bean.getSex())
            {
                case "1":
                    sex.setImageResource(R.mipmap.icon_man);
                    break;
                case "2":
                    sex.setImageResource(R.mipmap.icon_women);
                    break;
                default:
                    break;
            }
        }
        // The photo path is turned into a full URL by Cfg and drawn with the round loader options
        // built with 120.
        ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoURL()),header,ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(120));
        nickName.setText(bean.getNickName());
        // The birthday value is shown after a fixed solar-birthday label.
        birthday.setText("阳历生日："+bean.getBirthday());
        // Status sets the label of the action still possible: 1 offers mute, 2 offers unmute, and
        // 3 marks the user as already kicked. Any other value leaves the layout's texts.
        switch (bean.getStatus())
        {
            case 1:
                doNotBB.setText("禁言");
                break;
            case 2:
                doNotBB.setText("解除禁言");
                break;
            case 3:
                goOut.setText("已踢出");
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView()
    {
        return R.layout.chat_user_dialog;
    }

    @Override
    protected boolean isFullWidth()
    {
        return true;
    }

    @Override
    protected boolean isFullHeight()
    {
        return true;
    }

    @OnClick({R.id.do_not_bb})
    public void onDonotBB()
    {
        // The dialog closes first on every click. Then status 1 mutes mid and status 2 unmutes it
        // through powerManager; any other status does nothing more.
        dismiss();
        if (bean.getStatus() == 1)
        {
            if (powerManager != null)
            {
                powerManager.notSpeak(mid);
            }
        }
        else if (bean.getStatus() == 2)
        {
            if (powerManager != null)
            {
                powerManager.speak(mid);
            }
        }
    }

    @OnClick({R.id.go_out})
    public void goOut()
    {
        // For an already kicked user (status 3) the click is ignored and the dialog stays open.
        // Otherwise the dialog closes and asks powerManager to kick mid.
        if (bean.getStatus() != 3)
        {
            dismiss();
            if (powerManager != null)
            {
                powerManager.goOut(mid);
            }
        }
    }

    public void setPowerManager(PowerManager powerManager)
    {
        this.powerManager = powerManager;
    }

    @OnClick({R.id.close})
    public void onClose()
    {
        dismiss();
    }

    @OnClick({R.id.score, R.id.yhq,R.id.chat})
    public void onExtraClick(View v)
    {
        // Closing first means the point or coupon chooser, a separate AlertDialog, appears after
        // this dialog is gone.
        dismiss();
        switch (v.getId())
        {
            case R.id.score:
                createDialogScore("赠送积分","请选择需要赠送的积分数量");
                break;
            case R.id.yhq:
                createDialogYhq("赠送优惠券","请选择需要赠送的优惠券数量");
                break;
            case R.id.chat:
                // The private chat opens with the locally known nickname for mid as its title and
                // mid under KEY.
                context.startActivity(new Intent(context, ChatActivity.class).putExtra("title", UserHelp.getNickName(mid)).putExtra("KEY", mid));
                break;
            default:
                break;
        }
    }

    private void createDialogScore(String title,String message)
    {
        // Credit items come from the loaded profile; a null or empty list shows a toast and no
        // chooser.
        final List<ChatUserinfoBean.CreditListBean> list = bean.getCredit_list();
        if (list == null || list.size() == 0)
        {
            activity.showToast("未获取到数据！");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog);

        // Labels are built in list order, so the chooser position which equals the index of the
        // credit item it shows.
        final List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
        {
            labels.add(list.get(i).getContent());
        }

        final LayoutInflater inflater = LayoutInflater.from(context);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                // A view is inflated only when the list offers no recycled one; either way its
                // text1 is set to the label at position.
                if (convertView == null)
                {
                    convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                }

                TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
                text1.setText(getItem(position));
                return convertView;
            }
        };
        builder.setAdapter(adapter, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Act "2" marks a points gift. The item's credit number is sent as text (50
                // becomes "50"), and which is passed on so the success callback can find the same
                // item.
                final String act = "2";
                final int credit = list.get(which).getCredit();
                giveReward(act, credit + "", which);
                dismiss();
            }
        })
                .setPositiveButton("完成", null)
                .create()
                .show();
    }

    private void createDialogYhq(String title,String message)
    {
        // Same flow as the points chooser, but over the coupon list, with act "1" and the item's
        // sbid as the prize.
        final List<ChatUserinfoBean.CouponListBean> list = bean.getCoupon_list();
        if (list == null || list.size() == 0)
        {
            activity.showToast("未获取到数据！");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog);

        final List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
        {
            labels.add(list.get(i).getContent());
        }

        final LayoutInflater inflater = LayoutInflater.from(context);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                if (convertView == null)
                {
                    convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                }

                TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
                text1.setText(getItem(position));
                return convertView;
            }
        };
        builder.setAdapter(adapter, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                final String act = "1";
                final String sbid = list.get(which).getSbid();
                giveReward(act, sbid, which);
                dismiss();
            }
        })
                .setPositiveButton("完成", null)
                .create()
                .show();
    }

    /**
     * Asks the server to give prize to mid. The server message is toasted on any result, and a
     * general message on an empty body. Only result 1 notifies giveMoneyListener with the item at
     * index in the list chosen by act.
     */
    private void giveReward(final String act, final String prize,final int index)
    {
        // mid receives the gift; uid and token identify the giver.
        Map<String,String> map = new HashMap<>();
        map.put("mid",mid);
        map.put("uid",UserHelp.getUid());
        map.put("token",UserHelp.getToken());
        map.put("prize",prize);
        map.put("act",act);
        Call<BaseBean> baseBeanCall = activity.getApiService().giveReward(map);
        baseBeanCall.enqueue(new Callback<BaseBean>()
        {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response)
            {
                BaseBean baseBean = response.body();
                // An HTTP error leaves the body null.
                if (baseBean == null)
                {
                    activity.showToast("未知异常,未获取到数据!");
                    return;
                }
                // Any result other than 1 counts as failure, and only its message is shown.
                if (baseBean.getResult() != 1)
                {
                    activity.showToast(String.valueOf(baseBean.getMsg()));
                }
                else
                {
                    activity.showToast(String.valueOf(baseBean.getMsg()));
                    // The list is read again from bean when the reply arrives, so index must still
                    // match the chooser that started the call.
                    switch (act)
                    {
                        case "1":
                            if (giveMoneyListener != null)
                            {
                                giveMoneyListener.sendCoupon(bean.getCoupon_list().get(index),mid);
                            }
                            break;
                        case "2":
                            if (giveMoneyListener != null)
                            {
                                giveMoneyListener.sendScore(bean.getCredit_list().get(index),mid);
                            }
                            break;
                        default :
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t)
            {

            }
        });
    }

    /**
     * Receives point and coupon gifts the server has confirmed.
     */
    public void setOnGiveMoney(OnGiveMoney listener)
    {
        this.giveMoneyListener = listener;
    }
    /**
     * Moderation callbacks, each given the target mid: notSpeak for status 1, speak for status 2,
     * and goOut for any status but 3.
     */
    public interface PowerManager
    {
        void notSpeak(String mid);

        void speak(String mid);

        void goOut(String mid);
    }

    /**
     * Called only after the server confirms a gift, with the chosen item and the receiving mid.
     */
    public interface OnGiveMoney
    {
        void sendScore(ChatUserinfoBean.CreditListBean credit,String mid);
        void sendCoupon(ChatUserinfoBean.CouponListBean coupon,String mid);
    }
}
