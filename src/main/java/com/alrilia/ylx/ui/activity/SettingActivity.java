/*
 * Runs the settings screen: master status switches, password change, feedback and logout.
 * onActivityCreate binds three buttons to onClick, which routes each by its view id. For a
 * logged-in master it also calls getMasterStatus; the reply drives initSwitch for three flags, and
 * every later toggle goes to updateMasterStatus. Password change and feedback each need checkLogin
 * to pass and non-empty trimmed text before their request is sent. Logout has no login check.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.SettingBean;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.MyCustomToolbar;
import com.alrilia.ylx.view.MySwitch;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 设置：大师的状态开关、修改密码、意见反馈、退出登录。
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private EditText oldPassword;
    private EditText newPassword;
    private EditText feedback;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        oldPassword = (EditText) findViewById(R.id.setting_old_password);
        newPassword = (EditText) findViewById(R.id.setting_new_password);
        feedback = (EditText) findViewById(R.id.setting_feedback);
        findViewById(R.id.setting_password_enter).setOnClickListener(this);
        findViewById(R.id.setting_feedback_enter).setOnClickListener(this);
        findViewById(R.id.setting_logout).setOnClickListener(this);
        // The status switches belong to masters only.
        if (UserHelp.checkLogin() && UserHelp.isMaster()) {
            getMasterStatus();
        } else {
            findViewById(R.id.setting_master_layout).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("设置");
    }

    private void getMasterStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        Call<BaseBean<SettingBean>> call = apiService.getMasterStatus(map);
        executeHttp(call, new HttpCallback<BaseBean<SettingBean>>() {
            @Override
            public void onSuccess(BaseBean<SettingBean> baseBean) {
                super.onSuccess(baseBean);
                SettingBean bean = baseBean.getData();
                if (bean != null) {
                    // Each switch is paired with the request key its changes are sent under, and
                    // the matching getter supplies its loaded value.
                    initSwitch(R.id.setting_busy, "IsBusy", bean.getIsBusy());
                    initSwitch(R.id.setting_meet, "IsMeet", bean.getIsMeet());
                    initSwitch(R.id.setting_order, "IsOrder", bean.getIsOrder());
                }
            }
        });
    }

    /**
     * Shows the current state without animation, then sends every change as type = "1" on, "0" off.
     */
    private void initSwitch(int id, final String type, String status) {
        MySwitch mySwitch = (MySwitch) findViewById(id);
        // Only the exact string "1" counts as on; null or any other value leaves the switch in its
        // default state.
        if ("1".equals(status)) {
            // Runs before the listener is attached, so showing the loaded state cannot send an
            // update request.
            mySwitch.firstOpen();
        }
        mySwitch.setOnSliderListener(new MySwitch.OnSliderListener() {
            @Override
            public void onOpen() {
                updateMasterStatus(type, "1");
            }

            @Override
            public void onClose() {
                updateMasterStatus(type, "0");
            }
        });
    }

    private void updateMasterStatus(String type, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        // The flag name itself is the key, so turning the busy switch on sends uid, token and
        // IsBusy = "1".
        map.put(type, value);
        Call<BaseBean> call = apiService.updateMasterStatus(map);
        // Nothing is done with the reply here; the switch keeps the position the user gave it.
        executeHttpNoLoading(call, new HttpCallback() {
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_password_enter:
                if (checkLogin()) {
                    updatePassword();
                }
                break;
            case R.id.setting_feedback_enter:
                if (checkLogin()) {
                    sendFeedBack();
                }
                break;
            // Logout works without checkLogin; UserHelp.clean() runs before finish, so the stored
            // login is cleared as the screen closes.
            case R.id.setting_logout:
                UserHelp.clean();
                showToast("已退出登录");
                finish();
                break;
        }
    }

    private void updatePassword() {
        String oldText = oldPassword.getText().toString().trim();
        String newText = newPassword.getText().toString().trim();
        // Both fields must be non-empty after trimming; no other rule on the new password is
        // checked here.
        if (TextUtils.isEmpty(oldText) || TextUtils.isEmpty(newText)) {
            showToast("请输入原密码和新密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("oldpassword", oldText);
        map.put("newpassword", newText);
        Call<BaseBean> call = apiService.updatePassword(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                showToast("密码修改成功");
                // The inputs are cleared only on success, so a failed change leaves them filled
                // for another try.
                oldPassword.setText("");
                newPassword.setText("");
            }
        });
    }

    private void sendFeedBack() {
        String text = feedback.getText().toString().trim();
        // Whitespace-only feedback counts as empty, because the text is trimmed first.
        if (TextUtils.isEmpty(text)) {
            showToast("请输入反馈内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        map.put("feedback", text);
        Call<BaseBean> call = apiService.sendFeedBack(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                showToast("感谢您的反馈");
                // The feedback text is kept unless the server accepts it.
                feedback.setText("");
            }
        });
    }
}
