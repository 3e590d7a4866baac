/*
 * Opens the one-key share panel for a ShareParamsBean and reports how the share ended. showShare
 * stores the caller's context as the shared activity. It fills the panel with title, text, image
 * and URL, and adds a copy-link entry. The SDK's callbacks become messages for a Handler made on
 * the calling thread, which maps the platform to a channel, records a successful share on the
 * server, shows a toast and calls the optional listener. The activity field is set on every
 * showShare call and read later by the handler, submitShareLocation and the copy button, so it
 * refers to the latest caller.
 */
package com.alrilia.ylx.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.network.APIService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareUtils {
    /**
     * Message codes: each SDK callback puts one of these in Message.what, and the handler switches
     * on it.
     */
    private static final int ERROR = -1;
    private static final int CANCEL = 0;
    private static final int OK = 1;
    /**
     * Created lazily by getInstance and kept for the whole process; its activity field is
     * overwritten by each showShare call.
     */
    private static ShareUtils shareUtils;
    private BaseActivity activity;

    public static ShareUtils getInstance() {
        if (shareUtils == null) {
            shareUtils = new ShareUtils();
        }
        return shareUtils;
    }


    public void showShare(Context context, final ShareParamsBean bean, final OnShareListener listener) {

        // Created before the SDK starts, so callbacks that may arrive on another thread are
        // replayed on the looper of the thread that called showShare. Only obj[0], the Platform,
        // is read from the message array.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Object[] obj = (Object[]) msg.obj;
                Platform platform = (Platform) obj[0];
                String platformName = platform.getName();
                switch (msg.what) {
                    case OK:
                        // Channel code sent to the server. It stays empty when the platform is
                        // none of the five checked below, and that share is still submitted with
                        // an empty channel.
                        String channel = "";
                        if (QQ.NAME.equals(platformName)) {
                            channel = "qq";
                        } else if (QZone.NAME.equals(platformName)) {
                            channel = "qzone";
                        } else if (WechatMoments.NAME.equals(platformName)) {
                            channel = "timeline";
                        } else if (Wechat.NAME.equals(platformName)) {
                            channel = "weixin";
                        } else if (SinaWeibo.NAME.equals(platformName)) {
                            channel = "weibo";
                        }
                        // The bean is changed in place here, so the channel is what
                        // submitShareLocation reads next.
                        bean.setChannel(channel);
                        submitShareLocation(bean);
                        activity.showToast("分享到" + platformName + "成功!");
                        if (listener != null)
                            listener.onSuccess();
                        break;
                    case CANCEL:
                        Log.e("ShareUtils", platformName);
                        activity.showToast("取消" + platformName + "分享!");
                        if (listener != null)
                            listener.onCancel();
                        break;
                    case ERROR:
                        activity.showToast("分享到" + platformName + "失败!");
                        if (listener != null)
                            listener.onError();
                        break;
                }
            }
        };

        // Must be set before addCopy runs a few lines below, because it reads the activity's
        // resources. The context passed in has to be a BaseActivity, or this cast throws
        // ClassCastException.
        activity = (BaseActivity) context;

        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        oks.setTitle(bean.getTitle());
        oks.setTitleUrl(bean.getShareUrl());

        oks.setText(bean.getContent());
        // With no image path of its own, the bean falls back to the app-wide share image taken
        // from the stored system data.
        if (TextUtils.isEmpty(bean.getShareImagePath())) {
            oks.setImageUrl(Cfg.GetImageUrl(UserHelp.getSystemData().getShareImage()));
        } else {
            oks.setImageUrl(bean.getShareImagePath());
        }
        oks.setComment("");
        oks.setSite("高人起名");
        oks.setSiteUrl(bean.getShareUrl());

        // Adds the copy-link entry to the panel before it is shown.
        addCopy(oks, bean);

        oks.setUrl(bean.getShareUrl());
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                // Besides the failure toast sent through the handler below, the raw throwable text
                // is shown 3500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.showToast("Error：" + throwable);
                    }
                }, 3500);

                Message msg = handler.obtainMessage();
                msg.what = ERROR;
                Object[] obj = new Object[]{
                        platform, // 平台对象
                        listener // 监听器
                        , i// 操作类型（有移出授权，关注，分享等）
                };
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
                Message msg = handler.obtainMessage();
                msg.what = OK;
                Object[] obj = new Object[]{
                        platform, // 平台对象
                        listener // 监听器
                        , action// 操作类型（有移出授权，关注，分享等）
                        , stringObjectHashMap // 返回的数据
                };
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Message msg = handler.obtainMessage();
                msg.what = CANCEL;
                Object[] obj = new Object[]{
                        platform, // 平台对象
                        listener // 监听器
                        , action// 操作类型（有移出授权，关注，分享等）
                };
                msg.obj = obj;
                handler.sendMessage(msg);
            }
        });
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Reports a successful share to the server with the user's uid and token, the channel set by
     * the handler, and the bean's location as the model field. The call runs asynchronously; the
     * response body is only logged and a failed request is ignored, so the success toast and
     * listener never depend on it.
     */
    private void submitShareLocation(ShareParamsBean bean) {
        APIService apiService = activity.getApiService();
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("channel", bean.getChannel());
        map.put("model", bean.getLocation());
        Call<BaseBean> call = apiService.shareSuccess(map);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Log.e("ShareSuccess", String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
            }
        });
    }


    /**
     * Adds a custom panel entry whose click copies the share URL to the clipboard and shows a
     * confirmation toast. It does not go through the SDK callbacks, so no channel is recorded for
     * it.
     */
    private void addCopy(OnekeyShare oks, final ShareParamsBean bean) {

        Bitmap enableLogo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_fzlj);
        String label = "复制链接";
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {

                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(bean.getShareUrl());
                activity.showToast("复制成功");
            }
        };
        oks.setCustomerLogo(enableLogo, label, listener);

    }

    /**
     * Optional callbacks for showShare, called on the handler's thread right after the matching
     * toast; null is allowed.
     */
    public interface OnShareListener {
        void onSuccess();

        void onCancel();

        void onError();

    }


}
