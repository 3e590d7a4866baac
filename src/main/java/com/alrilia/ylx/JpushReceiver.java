/*
 * Receives broadcasts from the JPush SDK and turns the JSON in their extras into a JPushBean,
 * stamped with message id, alert text, unread state and arrival time. It then branches on the
 * intent action. Only a received notification touches storage, through DBHelper.insertNotice, and
 * only an opened notification starts UI: MainActivity, with the page type and, for most page
 * types, an id. The remaining actions are only logged. Nothing after the parse runs unless the
 * extras JSON is non-empty and parses to a bean.
 */
package com.alrilia.ylx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.code19.library.GsonUtil;
import com.alrilia.ylx.bean.JPushBean;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.utils.DBHelper;

/**
 * 自定义接收器
 */
public class JpushReceiver extends BroadcastReceiver {
    /**
     * Shared log tag for every message here except the raw extras dump, which logs under "extra".
     */
    private static final String TAG = "tag";

    @Override
    public void onReceive(Context context, Intent intent) {
        // One try wraps the whole handler, so any exception from reading extras, parsing or
        // starting the activity is logged with the action below instead of escaping onReceive.
        try {
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            String extrasStr = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            // Every action branch sits inside this check, so a broadcast without extras JSON, or
            // whose JSON parses to null, is dropped silently, registration and connection-change
            // broadcasts included.
            if (!TextUtils.isEmpty(extrasStr)) {
                Log.e("extra", extrasStr);
                JPushBean jPushBean = GsonUtil.jsonToBean(extrasStr, JPushBean.class);
                if (jPushBean != null) {

                    String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
                    String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
                    // String.valueOf turns a missing message id into the text "null" rather than a
                    // null field.
                    jPushBean.setMsgId(String.valueOf(msgId));
                    jPushBean.setAlert(alert);
                    // Each bean starts unread (0) and timestamped with the current epoch time in
                    // milliseconds, before the action is even known.
                    jPushBean.setIsRead(0);
                    jPushBean.setTime(System.currentTimeMillis());

                    if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                        String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                        Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

                    } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                        Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                    } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                        Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                        int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                        Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
                        // A notice is stored only when both its id string and alert text are
                        // non-empty; other received notifications are just logged.
                        if (!TextUtils.isEmpty(jPushBean.getIdSTR()) && !TextUtils.isEmpty(jPushBean.getAlert())) {
                            DBHelper db = DBHelper.getInstance(context);
                            db.insertNotice(jPushBean);
                        }
                    } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                        Intent i = new Intent();
                        i.putExtra("fromNotifaction", true);
                        // Android requires the new-task flag when an activity is started from a
                        // non-activity context such as the one a receiver gets.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("open_type", jPushBean.getPagetype());
                        Class<?> activityClass = null;
                        // Page type 0 opens MainActivity with no KEY; types 1 to 8, 13 and 14 also
                        // pass the id string as KEY; any other type, say 9, leaves activityClass
                        // null so nothing is started.
                        switch (jPushBean.getPagetype()) {
                            case 0:
                                activityClass = MainActivity.class;
                                break;
                            case 1:
                                activityClass = MainActivity.class;
                                i.putExtra("KEY", jPushBean.getIdSTR());
                                break;
                            case 2:
                                activityClass = MainActivity.class;
                                i.putExtra("KEY", jPushBean.getIdSTR());
                                break;
                            case 3:
                                activityClass = MainActivity.class;
                                i.putExtra("KEY", jPushBean.getIdSTR());
                                break;
                            case 4:
                                activityClass = MainActivity.class;
                                i.putExtra("KEY", jPushBean.getIdSTR());
                                break;
                            case 5:
                                activityClass = MainActivity.class;
                                i.putExtra("KEY", jPushBean.getIdSTR());
                                break;
                            case 6:
                                activityClass = MainActivity.class;
                                i.putExtra("KEY", jPushBean.getIdSTR());
                                break;
                            case 7:
                                activityClass = MainActivity.class;
                                i.putExtra("KEY", jPushBean.getIdSTR());
                                break;
                            case 8:
                                activityClass = MainActivity.class;
                                i.putExtra("KEY", jPushBean.getIdSTR());
                                break;
                            case 13:
                                activityClass = MainActivity.class;
                                i.putExtra("KEY", jPushBean.getIdSTR());
                                break;
                            case 14:
                                activityClass = MainActivity.class;
                                i.putExtra("KEY",jPushBean.getIdSTR());
                                break;
                        }
                        if (activityClass != null) {
                            i.setClass(context, activityClass);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                        }

                    } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                        Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

                    } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                        // A missing connection extra reads as false.
                        boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                        Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
                    } else {
                        Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] " + intent.getAction(), e);
        }

    }

}
