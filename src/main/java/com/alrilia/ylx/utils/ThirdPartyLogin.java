/*
 * Runs a third-party login through ShareSDK for one of three platforms. login maps the
 * PlatformType to the SDK's platform name, attaches a listener, and asks for the user's info. Each
 * SDK callback is moved onto the activity's UI thread before it touches toasts or the optional
 * OnThirdPartyLoginListener. Error and cancel also drop the stored authorization.
 */
package com.alrilia.ylx.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alrilia.ylx.base.BaseActivity;

import java.util.HashMap;

public class ThirdPartyLogin {
    public enum PlatformType {
        WEIBO,
        WX,
        QQ
    }


    public static void login(Context context, PlatformType type, final OnThirdPartyLoginListener listener) {


        String platform = "";

        // The context must be a BaseActivity; it is used for runOnUiThread and toasts.
        final BaseActivity activity = (BaseActivity) context;

        switch (type) {
            case WEIBO:
                platform = SinaWeibo.NAME;
                break;
            case QQ:
                platform = QQ.NAME;
                break;
            case WX:
                platform = Wechat.NAME;
                break;
        }
        ShareSDK.initSDK(context);
        // Every enum value has a case above, so platform holds one of the three SDK names here.
        final Platform loginPlatform = ShareSDK.getPlatform(platform);


        loginPlatform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(final Platform platform, final int i, final Throwable throwable) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        throwable.printStackTrace();
                        // Removes the saved authorization, so the next attempt starts a fresh
                        // login instead of reusing the failed account.
                        loginPlatform.removeAccount(true);
                        activity.showToast(throwable.toString());
                        if (listener != null)
                            listener.onError(platform, i, throwable);
                    }
                });


            }

            @Override
            public void onComplete(final Platform platform, final int i, final HashMap<String, Object> stringObjectHashMap) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        platform.getDb().exportData();
                        if (listener != null)
                            listener.onLogin(platform.getDb());
                    }
                });

            }

            @Override
            public void onCancel(final Platform platform, final int i) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginPlatform.removeAccount(true);
                        if (listener != null)
                            listener.onCancel(platform, i);

                    }
                });
            }
        });
        // Passing null asks for the signed-in user's own info; the result arrives only through the
        // listener set above.
        loginPlatform.showUser(null);


    }


    public interface OnThirdPartyLoginListener {
        void onLogin(PlatformDb platformDb);

        void onCancel(Platform platform, int i);

        void onError(Platform platform, int i, Throwable throwable);
    }


}
