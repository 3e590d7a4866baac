/*
 * Shows short, centered toasts with a custom layout, reusing one static Toast. createToast builds
 * the Toast and the instance once, from the first context it gets. showToast then posts the text
 * or resource id to a Handler, so it can be called from any thread, and the toast is updated on
 * the handler's looper.
 */
package com.alrilia.ylx.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alrilia.ylx.R;

public class ToastUtils {
    private static Toast toast;
    private static final int SHOW_RES = 0;
    private static final int SHOW_STRING = 1;
    private static ToastUtils instance;

    /**
     * Bound to the looper of the thread that first runs createToast. New text replaces whatever
     * the shared Toast is showing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TextView tv = (TextView) toast.getView().findViewById(R.id.toast_text);
            switch (msg.what) {
                case SHOW_RES:
                    toast.setDuration(Toast.LENGTH_SHORT);
                    // msg.obj holds a boxed string resource id.
                    tv.setText((int) msg.obj);
                    toast.show();
                    break;
                case SHOW_STRING:
                    toast.setDuration(Toast.LENGTH_SHORT);
                    tv.setText(String.valueOf(msg.obj));
                    toast.show();
                    break;
            }
        }
    };


    /**
     * Only the first call builds anything; later calls return the same instance whatever context
     * they pass. getInstance returns null until this has run.
     */
    public static ToastUtils createToast(Context context) {
        if (toast == null) {
            instance = new ToastUtils();
            toast = new Toast(context);
            View inflate = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
            toast.setView(inflate);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        return instance;
    }

    public static ToastUtils getInstance() {
        return instance;
    }

    public void showToast(String content) {
        Message message = handler.obtainMessage();
        message.what = SHOW_STRING;
        message.obj = content;
        handler.sendMessage(message);
    }

    public void showToast(int res) {
        Message message = handler.obtainMessage();
        message.what = SHOW_RES;
        message.obj = res;
        handler.sendMessage(message);
    }
}
