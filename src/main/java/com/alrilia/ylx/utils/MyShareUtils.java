/*
 * Shares content to one ShareSDK platform chosen by name and turns the outcome into toasts,
 * listener calls and a server report. showShare fills Platform.ShareParams from a ShareParamsBean
 * and attaches a listener whose callbacks post OK, ERROR or CANCEL messages to a Handler. It then
 * starts the share. On success the Handler maps the platform to a channel code and reports it
 * through submitShareLocation. The activity field is shared state: showShare sets it, and both the
 * Handler and submitShareLocation read it.
 */
package com.alrilia.ylx.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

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

public class MyShareUtils {
    private static MyShareUtils shareUtils;
    /**
     * Holds the context from the latest showShare call, so with the singleton a newer share
     * replaces it.
     */
    private BaseActivity activity;

    /**
     * Message.what codes sent by the platform listener and switched on in the Handler.
     */
    private static final int OK = 1;//成功
    private static final int CANCEL = 0;//取消
    private static final int ERROR = -1;//失败

    public static MyShareUtils getInstance() {
        // Created on the first call and reused after that.
        if (shareUtils == null) {
            shareUtils = new MyShareUtils();
        }
        return shareUtils;
    }


    //自定义监听
    public interface OnShareListener {

        /**
         * 分享被取消
         */
        void onCancel();

        /**
         * 分享成功
         */
        void onSuccess();

        /**
         * 分享失败
         */
        void onError();
    }

    public void showShare(final String name, final Context context, final ShareParamsBean bean, final OnShareListener listener) {
        // Bound to the calling thread's Looper, so toasts and listener calls run there whichever
        // thread the platform callbacks use.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Array built by the platform listener: platform, listener and action code, plus
                // the result map on success; only index 0 is read.
                Object[] obj = (Object[]) msg.obj;
                // 得到分享的平台
                Platform plat = (Platform) obj[0];
                String platformName = plat.getName();
                switch (msg.what) {
                    case CANCEL:
                        Log.e("ShareUtils", platformName);
                        activity.showToast("取消" + platformName + "分享!");
                        if (listener != null) {
                            listener.onCancel();
                        }
                        break;
                    case OK:
                        // Platform name becomes the server's channel code, e.g. WechatMoments
                        // gives "timeline"; any other platform leaves it empty.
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
                        // Writes the channel into the caller's bean before reporting, so the bean
                        // is changed as a side effect.
                        bean.setChannel(channel);
                        submitShareLocation(bean);
                        activity.showToast("分享到" + platformName + "成功!");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        break;
                    case ERROR:
                        activity.showToast("分享到" + platformName + "失败!");
                        if (listener != null) {
                            listener.onError();
                        }
                        break;
                }
            }
        };

        // Throws ClassCastException unless context is a BaseActivity; the Handler reads
        // this.activity only when a message arrives, after this assignment.
        final BaseActivity activity = (BaseActivity) context;
        this.activity = activity;

        Platform.ShareParams sp = new Platform.ShareParams();
        //分享类型
        sp.setShareType(2);
        //标题
        sp.setTitle(bean.getTitle());
        sp.setTitleUrl(bean.getShareUrl());
        sp.setText(bean.getContent());
        // Without an image path on the bean, it falls back to the shareImage from system data,
        // turned into a URL by Cfg.GetImageUrl.
        if (TextUtils.isEmpty(bean.getShareImagePath())) {
            sp.setImageUrl(Cfg.GetImageUrl(UserHelp.getSystemData().getShareImage()));
        } else {
            sp.setImageUrl(bean.getShareImagePath());
        }
        sp.setUrl(bean.getShareUrl());
        sp.setComment("");
        sp.setSite("示例应用");
        sp.setSiteUrl(bean.getShareUrl());
        // name must be a ShareSDK platform name such as QQ.NAME, the same value the Handler
        // compares against.
        Platform sharePlatform = ShareSDK.getPlatform(name);
        sharePlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message msg = handler.obtainMessage();
                msg.what = OK;
                Object[] o = new Object[]{platform, listener, i, hashMap};
                msg.obj = o;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(final Platform platform, int i, final Throwable throwable) {
                throwable.printStackTrace();
                // Schedules a second toast showing the throwable 3500 ms later, in addition to the
                // failure toast from the ERROR message.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.showToast("Error：" + throwable);
                    }
                }, 3500);
                Message msg = handler.obtainMessage();
                msg.what = ERROR;
                Object[] o = new Object[]{platform, listener, i};
                msg.obj = o;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = handler.obtainMessage();
                msg.what = CANCEL;
                Object[] o = new Object[]{platform, listener, i};
                msg.obj = o;
                handler.sendMessage(msg);
            }
        });
        // Returns at once; the outcome arrives only through the listener set above.
        sharePlatform.share(sp);

    }

    private void addCopy(OnekeyShare oks) {
	}

    //上报分享接口
    private void submitShareLocation(ShareParamsBean bean) {
        // Uses the activity stored by the latest showShare call to get the API service.
        APIService apiService = activity.getApiService();
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserHelp.getUid());
        params.put("token", UserHelp.getToken());
        params.put("channel", bean.getChannel());
        // The bean's location goes under the "model" key, next to the channel set in the Handler.
        params.put("model", bean.getLocation());
        Call<BaseBean> call = apiService.shareSuccess(params);
        // Runs asynchronously; the response body is only logged and onFailure does nothing, so the
        // success toast and listener do not wait for it.
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Log.e("ShareSuccess", response.body() + "");
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }
}
