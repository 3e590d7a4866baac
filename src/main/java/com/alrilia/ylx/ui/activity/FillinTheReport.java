/*
 * A report form for an order. The OrderDetailBean in the KEY extra supplies the ReportTags that
 * fill a ReportFlexboxLayout of reasons. submit sends the chosen reasons, the order's DOID and the
 * typed note, with uid and token, to submitReport, and the screen closes only on success.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.OrderDetailBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.ReportFlexboxLayout;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 大师举报订单：选择举报原因（订单的 ReportTags）并填写说明，extra KEY 为 OrderDetailBean。
 */
public class FillinTheReport extends BaseActivity {

    private ReportFlexboxLayout reportTags;
    private CustomTypefaceEditText content;
    private OrderDetailBean bean;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fillin_the_report);
        bean = (OrderDetailBean) getIntent().getSerializableExtra("KEY");
        // Both the bean and its info are required, because info supplies the DOID at submit time;
        // the screen closes early instead of failing later.
        if (bean == null || bean.getInfo() == null) {
            showToast("未获取到数据");
            finish();
            return;
        }
        reportTags = (ReportFlexboxLayout) findViewById(R.id.report_tags);
        content = (CustomTypefaceEditText) findViewById(R.id.report_content);
        reportTags.createItems(bean.getReportTags());
        findViewById(R.id.report_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String reason = reportTags.getSelectedReasons();
        // Null or empty both count as no reason chosen.
        if (TextUtils.isEmpty(reason)) {
            showToast("请选择举报原因");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("doid", bean.getInfo().getDOID());
        map.put("reason", reason);
        // The note is optional; an empty string is sent when nothing is typed.
        map.put("content", content.getText().toString().trim());
        Call<BaseBean> call = apiService.submitReport(map);
        executeHttp(call, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                showToast("举报成功");
                // On failure the screen stays open and keeps the chosen reasons, so the user can
                // try again.
                finish();
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("举报");
    }
}
