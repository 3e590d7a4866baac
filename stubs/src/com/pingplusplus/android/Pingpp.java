// Stand-in for the Ping++ payment SDK (com.pingplusplus.android.Pingpp): it never pays.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * createPayment starts nothing. It posts to the main thread a call of the activity's own
 * onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, data) whose "pay_result" extra is "cancel",
 * as when the user backs out of the payment app.
 */
public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 1;

    public static void createPayment(final Activity activity, String charge, String wxAppId) {
        final Intent data = new Intent();
        data.putExtra("pay_result", "cancel");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
