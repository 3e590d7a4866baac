/*
 * Runs a payment screen for one order. It reads the order id from the launching Intent, fetches
 * the order through getOrdersData, shows it, and lets the user combine the ye row with the wx or
 * zfb row and an optional yhq entry picked in YhqActivity. Pressing pay_enter derives the sum from
 * the amount, yhqJg and the balance. It then either calls ordersByYe or posts a PayRequestInfo on
 * a background task and hands the reply to Pingpp.createPayment. Success on either path ends in
 * onSuccessHb. The field bean stays null until the fetch succeeds, and onClick refuses all actions
 * until then.
 */
package com.alrilia.ylx.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.DialogSelectBean;
import com.alrilia.ylx.bean.PayOrdersData;
import com.alrilia.ylx.bean.PayRequestInfo;
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.callback.OnSnackbarListener;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.dialog.HbDialog;
import com.alrilia.ylx.dialog.ListDialog;
import com.alrilia.ylx.utils.ImageLoaderUtils;
import com.alrilia.ylx.utils.ShareUtils;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pingplusplus.android.Pingpp;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;

public class ZBPayActivity extends BaseActivity {
    @BindView(R.id.pay_header) ImageView payHeader;
    @BindView(R.id.pay_ddh) CustomTypefaceTextView payDdh;
    @BindView(R.id.pay_zje) CustomTypefaceTextView payZje;
    @BindView(R.id.pay_use_yhq_select_image) View payUseYhqSelectImage;
    @BindView(R.id.pay_use_yhq_tv) CustomTypefaceTextView payUseYhqTv;
    @BindView(R.id.pay_use_yhq_layout) FrameLayout payUseYhqLayout;
    @BindView(R.id.pay_use_ye_select_image) View payUseYeSelectImage;
    @BindView(R.id.pay_use_ye_select_text) CustomTypefaceTextView payUseYeSelectText;
    @BindView(R.id.pay_use_ye_layout) FrameLayout payUseYeLayout;
    @BindView(R.id.pay_use_zfb_image) View payUseZfbImage;
    @BindView(R.id.pay_use_wx_select) View payUseWxImage;
    @BindView(R.id.pay_enter) CustomTypefaceTextView payEnter;
    @BindView(R.id.pay_dd_name) CustomTypefaceTextView payDDName;
    @BindView(R.id.nickName) CustomTypefaceTextView nickName;
    @BindView(R.id.orders_success) CustomTypefaceTextView ordersSuccess;
    /**
     * Order id from the Intent extra "doid"; it is sent with every request and shown in payDdh.
     */
    private String doid;
    /**
     * Null until getOrdersData returns data. onClick checks it, while the display helpers assume
     * it is set.
     */
    private PayOrdersData bean;
    /**
     * Menu ids that showDialog compares with DialogSelectBean.getId() to choose ye, wx or alipay.
     */
    private final int YE = 0;
    private final int WX = 1;
    private final int ALIPAY = 2;
    /**
     * Selection flags: getData and onClick set them, and the pay_enter branch and pay() read them.
     * onClick keeps isUseWx and isUseAlipay from being true together.
     */
    private boolean isUseYhq;
    private boolean isUseYe;
    private boolean isUseWx;
    private boolean isUseAlipay;
    /**
     * Read from the Intent. When true, leaving or finishing the payment goes to MainActivity
     * through dialogs instead of simply calling finish().
     */
    private boolean IS_LAUCH_HB;
    /**
     * Chosen yhq id and its value parsed from getType_money(); a null id with 0 means nothing is
     * chosen.
     */
    private String yhqId;
    private float yhqJg;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.pay_activity);
        // Binding must come before anything touches the view fields below.
        ButterKnife.bind(this);
        doid = getIntent().getStringExtra("doid");
        IS_LAUCH_HB = getIntent().getBooleanExtra("IS_LAUCH_HB", false);
        // The Intent extra key is literally "boolean"; when true, the ordersSuccess text is shown.
        boolean isOrdersSuccess = getIntent().getBooleanExtra("boolean", false);
        if (isOrdersSuccess) {
            ordersSuccess.setVisibility(View.VISIBLE);
        }
        // The yhq row starts hidden, though its count text and click handling are still kept up to
        // date.
        payUseYhqLayout.setVisibility(View.GONE);
        // Fills the screen only once the response reaches onSuccess; until then bean stays null.
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("doid", doid);
        map.put("type", "ZB");
        Call<BaseBean<PayOrdersData>> call = apiService.getOrdersData(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // A null payload returns early, leaving bean null so every tap shows the data
                // error toast.
                bean = (PayOrdersData) baseBean.getData();
                if (bean == null) return;
                nickName.setText(bean.getByName());
                ImageLoader.getInstance().displayImage(Cfg.GetImageUrl(bean.getPhotoURL()), payHeader, ImageLoaderUtils.getInstance().getRoundImageLoaderOptions(90));
                payDdh.setText("订单编号：");
                payDdh.append(Html.fromHtml(String.format("<font color='#000000'>%s</font>", doid + "")));
                setZjg();
                setYhqRightText();
                payUseYeSelectText.setText("余额：");
                payUseYeSelectText.append(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", bean.getBalance() + "元")));
                // A zero balance marks the ye icon with the chacha background and leaves isUseYe
                // false. Any other value preselects ye; for example, a balance of 30 starts with
                // ye chosen.
                float ye = Float.parseFloat(bean.getBalance());
                if (ye == 0) {
                    payUseYeSelectImage.setBackgroundResource(R.mipmap.chacha);
                } else {
                    payUseYeSelectImage.setSelected(true);
                    isUseYe = true;
                }
                payDDName.setText("订单名称：" + bean.getDPName());
                // When the balance covers the amount, for example 120 against 100, wx and zfb are
                // marked with chacha and switched off. onClick repeats the same comparison so
                // those rows stay inert, and pay_enter ends in payYe while ye stays selected.
                if (ye >= Float.parseFloat(bean.getAmount())) {
                    isUseWx = false;
                    isUseAlipay = false;
                    payUseWxImage.setBackgroundResource(R.mipmap.chacha);
                    payUseZfbImage.setBackgroundResource(R.mipmap.chacha);
                }
            }
        });
    }

    /**
     * Shows the number of yhq entries, counting a null list as 0, and marks the icon with chacha
     * when there are none. refreshYhqModel calls it again when a choice is cleared.
     */
    private void setYhqRightText() {
        payUseYhqTv.setText("可用优惠券数量 :");
        payUseYhqTv.append(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", (bean.getList() == null ? 0 : bean.getList().size()) + "张")));
        if (bean.getList() == null || bean.getList().size() == 0) {
            payUseYhqSelectImage.setBackgroundResource(R.mipmap.chacha);
        }
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("课程支付");
        // The toolbar arrow and the back key both go through goDD(), so both ways out follow the
        // IS_LAUCH_HB rule.
        toolbar.setNavigation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDD();
            }
        });
    }

    @Override
    public void onBackPressed() {
        goDD();
    }

    @OnClick({R.id.pay_use_zfb_layout, R.id.pay_use_wx_layout, R.id.pay_use_ye_layout, R.id.pay_use_yhq_layout, R.id.pay_enter})
    public void onClick(View view) {
        // Every branch reads bean, so taps made before the order arrives only show a toast.
        if (bean == null) {
            showToast("获取数据异常");
            return;
        }
        switch (view.getId()) {
            case R.id.pay_use_zfb_layout:
                // Same test as in getData: when the balance covers the amount, the zfb row ignores
                // taps.
                if (Float.parseFloat(bean.getBalance()) >= Float.parseFloat(bean.getAmount())) {
                    return;
                }
                // zfb and wx exclude each other: choosing one clears the other, and tapping the
                // chosen one leaves neither selected.
                if (payUseZfbImage.isSelected()) {
                    isUseAlipay = false;
                    payUseZfbImage.setSelected(false);
                } else {
                    isUseWx = false;
                    isUseAlipay = true;
                    payUseWxImage.setSelected(false);
                    payUseZfbImage.setSelected(true);
                }
                break;
            case R.id.pay_use_wx_layout:
                if (Float.parseFloat(bean.getBalance()) >= Float.parseFloat(bean.getAmount())) {
                    return;
                }
                if (payUseWxImage.isSelected()) {
                    isUseWx = false;
                    payUseWxImage.setSelected(false);
                } else {
                    isUseWx = true;
                    isUseAlipay = false;
                    payUseZfbImage.setSelected(false);
                    payUseWxImage.setSelected(true);
                }
                break;
            case R.id.pay_use_ye_layout:
                // A balance of 0 or less cannot be toggled, matching the chacha mark set in
                // getData.
                if (Float.parseFloat(bean.getBalance()) <= 0) {
                    return;
                }
                if (payUseYeSelectImage.isSelected()) {
                    isUseYe = false;
                    payUseYeSelectImage.setSelected(false);
                } else {
                    isUseYe = true;
                    payUseYeSelectImage.setSelected(true);
                }
                break;
            case R.id.pay_use_yhq_layout:
                if (bean.getList() == null || bean.getList().size() == 0) {
                    return;
                }
                // Tapping a selected yhq clears the choice. Otherwise YhqActivity opens with the
                // list under "KEY" and request code 18, and the choice comes back in
                // onActivityResult.
                if (payUseYhqSelectImage.isSelected()) {
                    yhqId = null;
                    yhqJg = 0;
                    refreshYhqModel();
                } else {
                    startActivityForResult(new Intent(mContext, YhqActivity.class).putExtra("KEY", (Serializable) bean.getList()), 18);
                }
                break;
            case R.id.pay_enter:
                //支付
                if (!isUseYe && !isUseAlipay && !isUseWx) {
                    showToast("请选择支付方式");
                    return;
                }
                // Example: amount 100 with yhqJg 20 in use gives tempZj 80. A balance of 30 then
                // gives zfJg -50, and with ye plus wx the charge sent is 50.
                float zj = Float.parseFloat(bean.getAmount());
                float tempZj = zj;
                if (isUseYhq) {
                    tempZj = zj - yhqJg;
                }
                float userYe = Float.parseFloat(bean.getBalance());
                float zfJg = userYe - tempZj;
                if (isUseYe) {
                    // A shortfall is charged through wx or zfb; ye on its own is refused with a
                    // toast.
                    if (zfJg < 0) {
                        if (isUseWx || isUseAlipay) {
                            pay(Math.abs(zfJg));
                        } else {
                            showToast("余额不够支付,请添加支付宝或者微信支付补齐差价");
                        }
                    } else {
                        // When the balance is enough, a chosen wx or zfb still takes the full
                        // tempZj; only ye alone goes to payYe.
                        if (isUseWx || isUseAlipay) {
                            pay(tempZj);
                        } else {
                            payYe();
                        }
                    }
                } else {
                    // Without ye, the check above ensures wx or alipay is on, so pay() charges the
                    // whole tempZj.
                    pay(tempZj);
                }
                break;
        }
    }

    /**
     * Shows a ListDialog of options. The picked item's id selects payYe or a Pingpp channel, and
     * total is passed only to the latter.
     */
    private void showDialog(List<DialogSelectBean> list, final float total) {
        ListDialog listDialog = new ListDialog(mContext);
        listDialog.setData(list);
        listDialog.setOnMenuClickListener(new ListDialog.OnMenuClickListener() {
            @Override
            public void onMenuClick(DialogSelectBean bean) {
                switch (bean.getId()) {
                    case YE:
                        payYe();
                        break;
                    case WX:
                        payByPingpp("wx", total);
                        break;
                    case ALIPAY:
                        payByPingpp("alipay", total);
                        break;
                }
            }
        });
        listDialog.show();
    }

    /**
     * With IS_LAUCH_HB false this simply finishes. Otherwise an HbDialog offers sharing with the
     * Share_ fields of bean. A share that succeeds or is cancelled opens MainActivity with
     * open_type 2 and doid, and an error does nothing. Closing the dialog dismisses it and opens
     * MainActivity with open_type 3.
     */
    private void onSuccessHb() {
        if (IS_LAUCH_HB) {
            final HbDialog hbDialog = new HbDialog(mContext);
            hbDialog.setOnClick(new HbDialog.OnClick() {
                @Override
                public void onShare() {
                    ShareParamsBean params = new ShareParamsBean("");
                    params.setTitle(bean.getShare_Title());
                    params.setContent(bean.getShare_Description());
                    params.setShareImagePath(bean.getShare_IMG());
                    params.setShareUrl(bean.getShare_URL());
                    ShareUtils.getInstance().showShare(mContext, params, new ShareUtils.OnShareListener() {
                        @Override
                        public void onSuccess() {
                            startActivity(new Intent(mContext, MainActivity.class).putExtra("open_type", 2).putExtra("KEY", doid));
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onCancel() {
                            startActivity(new Intent(mContext, MainActivity.class).putExtra("open_type", 2).putExtra("KEY", doid));
                        }
                    });
                }

                @Override
                public void onClose() {
                    hbDialog.dismiss();
                    startActivity(new Intent(mContext, MainActivity.class).putExtra("open_type", 3));
                }
            });
            hbDialog.show();
        } else {
            finish();
        }
    }

    /**
     * With IS_LAUCH_HB, the user must confirm before MainActivity opens with open_type 2 and doid,
     * and the cancel button keeps the screen. Without it, the screen just finishes.
     */
    private void goDD() {
        if (IS_LAUCH_HB) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("提示");
            builder.setMessage("确认要放弃支付吗？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(mContext, MainActivity.class).putExtra("open_type", 2).putExtra("KEY", doid));
                }
            });
            builder.setNegativeButton("取消", null);
            builder.create().show();
        } else {
            finish();
        }
    }

    /**
     * Alipay wins if both flags were set; with neither set, nothing is charged.
     */
    private void pay(float zj) {
        if (isUseAlipay) {
            payByPingpp("alipay", zj);
        } else if (isUseWx) {
            payByPingpp("wx", zj);
        }
    }

    /**
     * Pays from the balance by a server call with the same fields as getData. On success a
     * snackbar shows, and onSuccessHb runs when it closes.
     */
    private void payYe() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("doid", doid);
        map.put("type", "ZB");
        // sbmid is sent only when a yhq id exists, its value is non-zero and isUseYhq is on, the
        // same rule payByPingpp applies.
        if (!TextUtils.isEmpty(yhqId) && yhqJg != 0 && isUseYhq) map.put("sbmid", yhqId);
        Call<BaseBean> call = apiService.ordersByYe(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                showSnackbar("支付成功!", Snackbar.LENGTH_SHORT, new OnSnackbarListener() {
                    @Override
                    public void onOpen() {

                    }

                    @Override
                    public void onClose() {
                        onSuccessHb();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_SELECT result from request 18 is taken; a null "KEY" extra leaves the yhq
        // state unchanged.
        if (requestCode == 18 && resultCode == YhqActivity.RESULT_SELECT) {
            //选择优惠券
            PayOrdersData.ListBean yhqBean = (PayOrdersData.ListBean) data.getSerializableExtra("KEY");
            if (yhqBean != null) {
                yhqId = yhqBean.getSbmid();
                yhqJg = Float.parseFloat(yhqBean.getType_money());
                refreshYhqModel();
            }
        }
        // Pingpp reports through its own request code. With RESULT_OK, the pay_result string picks
        // the outcome, and a value outside the four cases does nothing.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            //payResult
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                switch (result) {
                    case "success":
                        onSuccessHb();
                        break;
                    case "fail":
                        showToast("支付异常，请检查支付环境！");
                        break;
                    case "cancel":
                        showToast("取消支付");
                        break;
                    case "invalid":
                        showToast("支付插件未安装");
                        break;
                }
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息

            }
        }
    }

    /**
     * setZjg runs before the discount note is appended, resetting payZje so repeated refreshes do
     * not stack notes. With no id or a 0 value, the count text returns and isUseYhq turns off.
     */
    private void refreshYhqModel() {
        if (yhqJg != 0 && yhqId != null) {
            setZjg();
            isUseYhq = true;
            payUseYhqSelectImage.setSelected(true);

            payZje.append(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", "(优惠" + yhqJg + "元)")));
            payUseYhqTv.setText(Html.fromHtml(String.format("<font color='#3fafee'>%s</font>", "(已使用优惠券)")));
        } else {
            setYhqRightText();
            isUseYhq = false;
            payUseYhqSelectImage.setSelected(false);
            setZjg();
        }
        Log.e("YHQid", String.valueOf(yhqId));
        Log.e("YHQjg", String.valueOf(yhqJg));
        Log.e("isUseYHQ", String.valueOf(isUseYhq));
    }

    /**
     * Turns the sum into hundredths by multiplying by 100 and rounding, so 12.34 becomes "1234".
     * It then builds the request with doid, type ZB and the user's uid and token.
     */
    private void payByPingpp(String channel, float total) {
        showProgress();
        String amount = Math.round(total * 100) + "";
        PayRequestInfo info = new PayRequestInfo(channel, amount, doid, "ZB", UserHelp.getUid(), UserHelp.getToken());
        //附加优惠券
        if (!TextUtils.isEmpty(yhqId) && yhqJg != 0 && isUseYhq) info.setSbmid(yhqId);
        // The network call runs in MyPayTask off the main thread, and its reply is handled in
        // onPostExecute.
        new MyPayTask().execute(info);
    }

    /**
     * Resets payZje to the label and amount; refreshYhqModel relies on this reset before
     * appending.
     */
    private void setZjg() {
        payZje.setText("订单金额：");
        payZje.append(Html.fromHtml(String.format("<font color='#000000'>%s</font>", bean.getAmount() + "元")));
    }

    /**
     * Blocking OkHttp POST with a JSON body. It returns the body text whatever the HTTP status, so
     * it must not run on the main thread.
     */
    private static String postJson(String url, String json) throws IOException {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder().url(url).post(body).build();
        OkHttpClient client = new OkHttpClient();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }

    /**
     * Posts the payment request in the background and passes the reply, as a charge string, to
     * Pingpp, whose result returns in onActivityResult.
     */
    private class MyPayTask extends AsyncTask<PayRequestInfo, Void, String> {
        @Override
        protected void onPreExecute() {
            showProgress(false);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            hideProgress();
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            hideProgress();
            // An empty or null reply, which is what a failed post returns, ends in a toast;
            // otherwise the reply starts the Pingpp payment.
            if (TextUtils.isEmpty(data)) {
                showToast("交易失败！");
            } else {
                Log.d("charge", data);
                Pingpp.createPayment(ZBPayActivity.this, data, "YOUR_WX_APP_ID");
            }
        }

        @Override
        protected String doInBackground(PayRequestInfo... payRequestInfos) {
            // Only the first request is used; payByPingpp passes exactly one.
            PayRequestInfo paymentRequest = payRequestInfos[0];
            String json = gson.toJson(paymentRequest);

            // Stays null when postJson throws, which onPostExecute treats as a failure.
            String data = null;
            try {
                data = postJson("https://api.payserver.example/index.php?m=Api&source=android&version=5.1&app=zhanbu&c=Ztm&a=index&c=Pingpp&m=ZTM", json);
            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
            }
            return data;
        }
    }
}
