/*
 * Collects the consultation form for booking a master's service, identified by the "muid" and
 * "dpid" extras, and turns it into an order. Clicks on the two sex options, the birthday field and
 * the submit button all go through onClick. The sex field holds the current choice, and selectSex
 * shows it in the colors. The birthday comes from a date-time picker built once in
 * onActivityCreate. submit validates the form and sends it as multipart text parts; when the
 * server returns the new order, it opens the payment screen with the order's DOID and closes this
 * one with RESULT_OK.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.OrdersBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 预约大师服务（muid、dpid）：填写资料后生成订单，再到支付页付款。
 */
public class Orders extends BaseActivity implements View.OnClickListener {

    private String muid;
    private String dpid;
    private EditText ordersName;
    private TextView ordersSexMan;
    private TextView ordersSexWoman;
    private TextView ordersBirthday;
    private EditText ordersAddress;
    private EditText ordersContent;
    /**
     * 1 男, 2 女
     */
    private String sex = "1";
    /**
     * Created once and reused for every tap on the birthday field.
     */
    private TimePickerView pvTime;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_orders);
        muid = getIntent().getStringExtra("muid");
        dpid = getIntent().getStringExtra("dpid");
        ordersName = (EditText) findViewById(R.id.orders_name);
        ordersSexMan = (TextView) findViewById(R.id.orders_sex_man);
        ordersSexWoman = (TextView) findViewById(R.id.orders_sex_woman);
        ordersBirthday = (TextView) findViewById(R.id.orders_birthday);
        ordersAddress = (EditText) findViewById(R.id.orders_address);
        ordersContent = (EditText) findViewById(R.id.orders_content);
        ordersSexMan.setOnClickListener(this);
        ordersSexWoman.setOnClickListener(this);
        ordersBirthday.setOnClickListener(this);
        findViewById(R.id.orders_enter).setOnClickListener(this);
        // Paints the default choice "1" before any click.
        selectSex();

        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        Calendar calendar = Calendar.getInstance();
        // Years run from a hundred back up to the current one: if the current year is Y, the
        // picker offers Y-100 through Y.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        // Starts at the current time, so an untouched picker proposes today.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // This text is what submit later sends as "birthday", so the server receives the
                // format that Utils.getTimeByAll produces.
                ordersBirthday.setText(Utils.getTimeByAll(date));
            }
        });
    }

    private void selectSex() {
        // Exactly one option is highlighted, since sex only ever holds "1" or "2" here.
        ordersSexMan.setTextColor(Color.parseColor("1".equals(sex) ? "#3fafee" : "#999999"));
        ordersSexWoman.setTextColor(Color.parseColor("2".equals(sex) ? "#3fafee" : "#999999"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.orders_sex_man:
                sex = "1";
                selectSex();
                break;
            case R.id.orders_sex_woman:
                sex = "2";
                selectSex();
                break;
            case R.id.orders_birthday:
                pvTime.show();
                break;
            case R.id.orders_enter:
                submit();
                break;
        }
    }

    private void submit() {
        String name = ordersName.getText().toString().trim();
        String birthday = ordersBirthday.getText().toString().trim();
        String content = ordersContent.getText().toString().trim();
        // Checks run in the order name, birthday, content; the first empty one shows its toast and
        // stops. The birth address is optional and may be sent empty.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            showToast("请选择出生日期");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请输入咨询内容");
            return;
        }
        // Login is checked only after the form is valid, so a logged-out user sees field errors
        // first.
        if (!checkLogin()) {
            return;
        }
        // Every field travels as a text/plain part of the same multipart request.
        MediaType textType = MediaType.parse("text/plain");
        Map<String, RequestBody> map = new HashMap<>();
        map.put("uid", RequestBody.create(textType, UserHelp.getUid()));
        map.put("token", RequestBody.create(textType, UserHelp.getToken()));
        map.put("muid", RequestBody.create(textType, muid));
        map.put("dpid", RequestBody.create(textType, dpid));
        map.put("doname", RequestBody.create(textType, name));
        map.put("sex", RequestBody.create(textType, sex));
        map.put("birthday", RequestBody.create(textType, birthday));
        map.put("birth_address", RequestBody.create(textType, ordersAddress.getText().toString().trim()));
        map.put("content", RequestBody.create(textType, content));
        Call<BaseBean<OrdersBean>> call = apiService.orders(map);
        executeHttp(call, new HttpCallback<BaseBean<OrdersBean>>() {
            @Override
            public void onSuccess(BaseBean<OrdersBean> baseBean) {
                super.onSuccess(baseBean);
                OrdersBean ordersBean = baseBean.getData();
                // With no order in the response, the screen stays open and nothing else is
                // started.
                if (ordersBean != null) {
                    startActivity(new Intent(mContext, PayActivity.class)
                            .putExtra("doid", ordersBean.getDOID())
                            .putExtra("boolean", true)
                            .putExtra("IS_LAUCH_HB", true));
                    // Tells the caller the booking went through; this screen then closes, so going
                    // back from payment doesn't return to the form.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("预约服务");
    }
}
