/*
 * Collects a three-part star rating and a text review for one order and submits them. The caller
 * must pass the "muid" and "doid" intent extras; if either is missing, the screen shows an error
 * toast and closes before its views are bound. A click on the submit card runs onClick, which
 * checks login and validates the ratings and the text. It then sends one map of form fields
 * through apiService.submitOrderPj and closes the screen once the callback reports success.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class PjDialog extends BaseActivity {

    @BindView(R.id.order_detail_star_fwtd)
    SimpleRatingBar orderDetailStarFwtd;
    @BindView(R.id.order_detail_star_xysd)
    SimpleRatingBar orderDetailStarXysd;
    @BindView(R.id.order_detail_star_zqd)
    SimpleRatingBar orderDetailStarZqd;
    @BindView(R.id.pj_content)
    CustomTypefaceEditText pjContent;
    @BindView(R.id.pj_enter)
    CardView pjEnter;
    /**
     * Both ids come from the launching intent and are sent unchanged with the review; once views
     * are bound, neither is null.
     */
    private String muid;
    private String doid;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.pj_dialog);
        muid = getIntent().getStringExtra("muid");
        doid = getIntent().getStringExtra("doid");
        if (muid == null || doid == null) {
            showToast("异常操作!请稍后重试");
            // ButterKnife.bind is skipped on this path, so the view fields stay null while the
            // activity closes.
            finish();
        } else {
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("评价");
    }

    @OnClick(R.id.pj_enter)
    public void onClick() {
        if (checkLogin()) {
            // A rating of zero on any bar means that dimension was left unrated, and all three
            // need at least one star before the text is checked.
            if (orderDetailStarFwtd.getRating() == 0 || orderDetailStarXysd.getRating() == 0 || orderDetailStarZqd
                    .getRating() == 0) {
                showToast("评价星级最低1颗星!");
            } else if (TextUtils.isEmpty(pjContent.getText())) {
                showToast("评价内容不可为空!");
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("uid", UserHelp.getUid());
                map.put("token", UserHelp.getToken());
                map.put("muid", muid);
                // Each rating is sent as the string form of its float, so four stars go out as
                // "4.0".
                map.put("manner", orderDetailStarFwtd.getRating() + "");
                map.put("respond", orderDetailStarXysd.getRating() + "");
                map.put("precision", orderDetailStarZqd.getRating() + "");
                map.put("content", pjContent.getText().toString());
                map.put("doid", doid);
                Call<BaseBean> call = apiService.submitOrderPj(map);
                // Only onSuccess is overridden, and on success the screen shows a confirmation
                // toast and finishes.
                executeHttp(call, new HttpCallback() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        super.onSuccess(baseBean);
                        showToast("提交评价成功!");
                        finish();
                    }
                });
            }
        }
    }
}
