/*
 * Keeps the signed-in user's data in BasePreferences and reads it back: the login JSON, per-uid
 * avatar and nickname, the user type, system data and the last opened version. Login state is
 * parsed from the stored JSON each time, so getUid, getToken and checkLogin each reparse it. Also
 * signs in to the chat client, and compares the installed version with the server's, showing an
 * update dialog when the server's is newer.
 */
package com.alrilia.ylx.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.code19.library.GsonUtil;
import com.code19.library.SystemUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BasePreferences;
import com.alrilia.ylx.bean.LoginBean;
import com.alrilia.ylx.bean.SystemData;

/**
 * 用户相关帮助类
 */
public class UserHelp {

    /**
     * Reuses a stored chat session if there is one and loads groups and conversations. Otherwise
     * it signs in with the lowercased username. When sign-in fails, it registers the account with
     * the same credentials and, if registration does not throw, calls login again.
     */
    public static void login(final String username) {
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().groupManager().loadAllGroups();
            EMClient.getInstance().chatManager().loadAllConversations();
        } else {
            EMClient.getInstance().login(
                    username.toLowerCase(),
                    "123456",
                    new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, String message) {
                            try {
                                EMClient.getInstance().createAccount(username.toLowerCase(), "123456");
                                login(username);
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
        }
    }


    public static void setHeaderImage(String uid, String headerImage) {
        // Keys are built from the uppercased uid, so ab12 and AB12 share the key AB12image.
        BasePreferences.setStringValue(uid.toUpperCase() + "image", headerImage);
    }

    public static String getHeaderImage(String uid) {
        String headerImage = BasePreferences.getStringValue(uid.toUpperCase() + "image");

        // A missing value comes back as an empty string.
        if (headerImage == null)
            headerImage = "";
        return headerImage;
    }


    public static void setNickName(String uid, String userName) {
        BasePreferences.setStringValue(uid.toUpperCase() + "name", userName);
    }

    public static String getNickName(String uid) {
        String name = BasePreferences.getStringValue(uid.toUpperCase() + "name");
        if (name == null)
            name = "";
        return name;
    }


    /**
     * 设置用户信息
     *
     * @param userInfo
     */
    public static void setUserInfo(String userInfo) {
        // Null or empty input is stored as an empty string, which getUserInfo treats as logged
        // out.
        BasePreferences.setStringValue("USERINFO", TextUtils.isEmpty(userInfo) ? "" : userInfo);
    }

    /*
    * 设置系统数据
    * */
    public static void setSystemData(String systemData) {
        BasePreferences.setStringValue("SystemData", TextUtils.isEmpty(systemData) ? "" : systemData);
    }

    public static SystemData getSystemData() {
        String systemData = BasePreferences.getStringValue("SystemData");
        // Parses the stored JSON on every call.
        return GsonUtil.jsonToBean(systemData, SystemData.class);
    }


    /**
     * 获取用户数据
     */
    public static LoginBean getUserInfo() {

        String userinfo = BasePreferences.getStringValue("USERINFO");

        // Returns null for an empty value or the literal text null, so callers must null-check the
        // result.
        return !TextUtils.isEmpty(userinfo) && !"null".equals(userinfo)
                ? GsonUtil.jsonToBean(userinfo, LoginBean.class) : null;
    }

    /**
     * 获取用户id
     */
    public static String getUid() {
        LoginBean bean = getUserInfo();
        // Returns an empty string when no user is stored or any step on the way to the UID is
        // null.
        return bean != null && bean.getList() != null && bean.getList().getUID() != null ? bean.getList().getUID() : "";
    }

    /**
     * 获取用户token
     */
    public static String getToken() {
        LoginBean bean = getUserInfo();

        return bean != null && bean.getToken() != null ? bean.getToken() : "";
    }

    public static boolean isMaster() {

        // True only for type 2. After clean stores 0, both isMaster and isUser return false.
        return getUtype() == 2;
    }


    /**
     * @return 1 普通用户
     * 2 大师
     * 0 用户未登陆
     */
    public static int getUtype() {
        // 1 is passed as the default, so a device that never stored a type reads as a regular
        // user.
        return BasePreferences.getIntegerValue("UTYPE", 1);
    }

    /**
     * @param utype 1 普通用户
     *              2 大师
     *              0 用户未登陆
     */
    public static void setUtype(int utype) {
        BasePreferences.setIntegerValue("UTYPE", utype);
    }


    public static boolean isUser() {
        return getUtype() == 1;
    }

    /**
     * 验证是否登陆
     */
    public static boolean checkLogin() {
        LoginBean bean = getUserInfo();

        // Needs both a non-empty token and a non-empty UID; a stored bean missing either counts as
        // logged out.
        return bean != null && bean.getList() != null && !TextUtils.isEmpty(bean.getToken()) && !TextUtils.isEmpty(bean.getList().getUID());
    }


    /**
     * 清除登陆数据
     */
    public static void clean() {
        // Clears the user JSON and sets the type to 0; avatar, nickname and system data stay in
        // place.
        setUserInfo("");
        setUtype(0);
    }

    public static void setFirstOpen(Context context) {
        BasePreferences.setStringValue("isFirstOpen", SystemUtils.getAppVersionName(context));
    }

    public static boolean getIsFirstOpen(Context context) {
        String versionName = BasePreferences.getStringValue("isFirstOpen");
        String currentVersionName = SystemUtils.getAppVersionName(context);
        // True when the saved version name differs from the installed one. That is the case on the
        // first launch after an install or an upgrade, until setFirstOpen stores the current name.
        return !versionName.equals(currentVersionName);
    }


    /***
     * 检测版本
     * @param isAlert 是否显示当前版本是最新的弹窗
     */
    public static void checkVersion(boolean isAlert, final Context mContext, final SystemData systemData, final onCheckVersion listener) {

        if (mContext == null)
            return;
        // Returns before any dialog for a null context or an activity that is finishing.
        if (mContext instanceof BaseActivity && ((BaseActivity) mContext).isFinishing())
            return;
        String currentVersion = SystemUtils.getAppVersionName(mContext);

        String server = systemData.getVersion();


        // Compares dotted versions number by number, counting missing segments as 0 and stopping
        // at the first difference. Example: installed 1.2 against server 1.10 compares 2 with 10,
        // giving -1, so an update is offered; 1.2 against 1.2.0 stays 0. A segment that is not a
        // number makes Integer.parseInt throw NumberFormatException.
        String[] current = currentVersion.split("\\.");
        String[] latest = server.split("\\.");
        int compare = 0;
        for (int i = 0; compare == 0 && i < Math.max(current.length, latest.length); i++) {
            compare = Integer.compare(i < current.length ? Integer.parseInt(current[i]) : 0, i < latest.length ? Integer.parseInt(latest[i]) : 0);
        }

        if (compare < 0) {
            StringBuilder stringBuilder = null;

            // Joins the upgrade notes with newlines, with none after the last note; with no notes
            // the dialog message is empty.
            if (systemData.getUpgradeMSG() != null && systemData.getUpgradeMSG().size() > 0) {
                stringBuilder = new StringBuilder();

                for (int i = 0; i < systemData.getUpgradeMSG().size(); i++) {
                    stringBuilder.append(systemData.getUpgradeMSG().get(i));
                    if (i != systemData.getUpgradeMSG().size() - 1) {
                        stringBuilder.append("\n");
                    }
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle("有新版本,是否更新?")
                    .setMessage(stringBuilder == null || TextUtils.isEmpty(stringBuilder.toString()) ? "" : stringBuilder.toString());

            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    listener.onCheckHaveNewVersion(systemData.getDownloadURL());
                }
            });
            // A null listener just dismisses the dialog.
            builder.setNegativeButton("取消", null);
            builder.create().show();
        } else {
            // With isAlert set, the context is cast to BaseActivity to show the up-to-date toast,
            // so here it has to be one.
            if (isAlert)
                ((BaseActivity) mContext).showToast("已是最新版本!");
        }
    }

    /**
     * Receives the server's download URL when the user accepts the update. checkVersion calls it
     * without a null check, so the listener must be non-null whenever an update can be offered.
     */
    public interface onCheckVersion {
        void onCheckHaveNewVersion(String downloadUrl);
    }

}
