/*
 * Turns system connectivity broadcasts into one true/false callback on the listener held in the
 * static BaseActivity.netEvent. Broadcasts with any other action are dropped, and so are those
 * that arrive while no listener is set.
 */
package com.alrilia.ylx.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alrilia.ylx.base.BaseActivity;
import com.code19.library.NetUtils;

/**
 * Passes connectivity changes on to the listener of the current screen, BaseActivity.netEvent.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && BaseActivity.netEvent != null) {
            BaseActivity.netEvent.onNetChange(NetUtils.isConnected(context));
        }
    }

    public interface NetEvevt {
        /**
         * isConnect is whatever NetUtils.isConnected reports at the moment the broadcast arrives.
         */
        void onNetChange(boolean isConnect);
    }
}
