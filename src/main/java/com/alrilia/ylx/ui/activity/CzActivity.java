/*
 * A top-up screen. It shows the balance passed in the KEY float extra, reads an amount, and on
 * confirm asks the server for a CZ order. When the reply carries an order, it opens PayActivity
 * with that order's DOID and closes itself.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.OrdersBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 余额充值：生成充值订单后到支付页付款。
 */
public class CzActivity extends BaseActivity {

    private EditText czAmount;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_cz);
        // Without the extra, the default 0 makes the label show 0.0.
        float balance = getIntent().getFloatExtra("KEY", 0);
        ((TextView) findViewById(R.id.cz_balance)).setText("当前余额：\u00a5" + balance);
        czAmount = (EditText) findViewById(R.id.cz_amount);
        findViewById(R.id.cz_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge();
            }
        });
    }

    private void recharge() {
        String amount = czAmount.getText().toString().trim();
        float money = 0;
        // Text that is not a number leaves money at 0, so the next check treats it like an empty
        // entry. For example, both "abc" and "-5" get the prompt.
        try {
            money = Float.parseFloat(amount);
        } catch (NumberFormatException e) {
        }
        if (TextUtils.isEmpty(amount) || money <= 0) {
            showToast("请输入充值金额");
            return;
        }
        // The amount is checked before sign-in, so a bad amount is reported even when the user is
        // signed out.
        if (!checkLogin()) {
            return;
        }
        // Every value is wrapped as a text/plain request body before it goes into the map.
        MediaType textType = MediaType.parse("text/plain");
        Map<String, RequestBody> map = new HashMap<>();
        map.put("uid", RequestBody.create(textType, UserHelp.getUid()));
        map.put("token", RequestBody.create(textType, UserHelp.getToken()));
        map.put("type", RequestBody.create(textType, "CZ"));
        // The trimmed text is sent as typed, not the parsed float, so "10.50" goes out as "10.50".
        map.put("amount", RequestBody.create(textType, amount));
        Call<BaseBean<OrdersBean>> call = apiService.orders(map);
        executeHttp(call, new HttpCallback<BaseBean<OrdersBean>>() {
            @Override
            public void onSuccess(BaseBean<OrdersBean> baseBean) {
                super.onSuccess(baseBean);
                OrdersBean ordersBean = baseBean.getData();
                // If the reply has no order, the screen stays open and the user can try again.
                if (ordersBean != null) {
                    startActivity(new Intent(mContext, PayActivity.class).putExtra("doid", ordersBean.getDOID()));
                    // Finishing after starting PayActivity means Back from payment does not return
                    // to this form.
                    finish();
                }
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("充值");
    }
}
