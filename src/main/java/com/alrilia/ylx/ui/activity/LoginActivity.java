/*
 * Handles phone login, two-step registration, password reset and login through the QQ, WX and
 * WEIBO platforms on one screen with four panels, of which showPanel leaves exactly one visible
 * and retitles the toolbar. onClick routes each button either to a panel switch or to one of the
 * request methods. Phone input for login, register and reset passes checkInput first. Login,
 * third-party login and registration all go through keepUser, which stores the returned user and
 * logs it in to chat. Registration then shows the birthday panel, whose register2 call reads uid
 * and token from that stored user, so it only works after register has succeeded.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import com.bigkoo.pickerview.TimePickerView;
import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.base.BaseBean;
import com.alrilia.ylx.bean.BdAccountBean;
import com.alrilia.ylx.bean.LoginBean;
import com.alrilia.ylx.bean.RegistData;
import com.alrilia.ylx.bean.RegistExtData;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.dialog.MrzyScoreDialog;
import com.alrilia.ylx.utils.ThirdPartyLogin;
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
 * 登录、注册（含生日/推荐人补充）、找回密码和第三方登录，各自一个面板，按可见性切换。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private View loginLayout;
    private View registerLayout;
    private View register2Layout;
    private View findLayout;
    private EditText loginCellphone;
    private EditText loginPassword;
    private EditText registerCellphone;
    private EditText registerPassword;
    private TextView register2Birthday;
    private EditText register2Referer;
    private EditText findCellphone;
    private EditText findNewPassword;
    /**
     * Kept from initToolbar so showPanel can retitle it; showPanel relies on initToolbar having
     * run before it.
     */
    private MyCustomToolbar toolbar;
    /**
     * Birthday picker, built once in initTimeSelect and shown on each tap of register2_birthday.
     */
    private TimePickerView pvTime;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        loginLayout = findViewById(R.id.login_layout);
        registerLayout = findViewById(R.id.register_layout);
        register2Layout = findViewById(R.id.register2_layout);
        findLayout = findViewById(R.id.find_layout);
        loginCellphone = (EditText) findViewById(R.id.login_cellphone);
        loginPassword = (EditText) findViewById(R.id.login_password);
        registerCellphone = (EditText) findViewById(R.id.register_cellphone);
        registerPassword = (EditText) findViewById(R.id.register_password);
        register2Birthday = (TextView) findViewById(R.id.register2_birthday);
        register2Referer = (EditText) findViewById(R.id.register2_referer);
        findCellphone = (EditText) findViewById(R.id.find_cellphone);
        findNewPassword = (EditText) findViewById(R.id.find_password);
        // Every id in this array has a matching case in onClick; a new button needs both an entry
        // here and a case there.
        int[] ids = {R.id.login_enter, R.id.login_go_register, R.id.login_go_find, R.id.login_qq, R.id.login_wx,
                R.id.login_weibo, R.id.register_enter, R.id.register_go_login, R.id.register2_birthday,
                R.id.register2_enter, R.id.find_enter, R.id.find_go_login};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        initTimeSelect();
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        this.toolbar = toolbar;
        toolbar.setTitle("登录");
    }

    private void initTimeSelect() {
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        Calendar calendar = Calendar.getInstance();
        // Years run from a hundred years back up to the current one, e.g. a current year Y allows
        // Y-100 through Y, and the wheels are not cyclic, so scrolling stops at those ends.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The picked date is written as text, and register2 later sends that exact text as
                // birthday.
                register2Birthday.setText(Utils.getTimeByAll(date));
            }
        });
    }

    /**
     * Each panel is compared by reference with the one passed, so exactly one of the four becomes
     * visible; a view that is none of them would hide all four.
     */
    private void showPanel(View panel, String title) {
        loginLayout.setVisibility(panel == loginLayout ? View.VISIBLE : View.GONE);
        registerLayout.setVisibility(panel == registerLayout ? View.VISIBLE : View.GONE);
        register2Layout.setVisibility(panel == register2Layout ? View.VISIBLE : View.GONE);
        findLayout.setVisibility(panel == findLayout ? View.VISIBLE : View.GONE);
        toolbar.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        // The birthday panel is not checked here, so back on it closes the screen, with the
        // account already registered and the birthday and referrer not sent.
        if (registerLayout.getVisibility() == View.VISIBLE || findLayout.getVisibility() == View.VISIBLE) {
            showPanel(loginLayout, "登录");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_enter:
                login();
                break;
            case R.id.login_go_register:
                showPanel(registerLayout, "注册");
                break;
            case R.id.login_go_find:
                showPanel(findLayout, "找回密码");
                break;
            case R.id.register_go_login:
            case R.id.find_go_login:
                showPanel(loginLayout, "登录");
                break;
            case R.id.login_qq:
                thirdLogin(ThirdPartyLogin.PlatformType.QQ);
                break;
            case R.id.login_wx:
                thirdLogin(ThirdPartyLogin.PlatformType.WX);
                break;
            case R.id.login_weibo:
                thirdLogin(ThirdPartyLogin.PlatformType.WEIBO);
                break;
            case R.id.register_enter:
                register();
                break;
            case R.id.register2_birthday:
                pvTime.show();
                break;
            case R.id.register2_enter:
                register2();
                break;
            case R.id.find_enter:
                findPassword();
                break;
        }
    }

    /**
     * Shows a toast and returns false when the phone number is empty or not 11 digits starting with
     * 1, or the password is empty.
     */
    private boolean checkInput(String cellphone, String password) {
        if (TextUtils.isEmpty(cellphone)) {
            showToast("请输入手机号");
            return false;
        }
        // Example: "12345678901" passes, "02345678901" fails on the first digit, and "1234567890"
        // fails for having only ten digits.
        if (!cellphone.matches("1\\d{10}")) {
            showToast("手机号格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return false;
        }
        return true;
    }

    private void login() {
        // Both values are trimmed, so spaces at either end of a password are dropped before
        // checking and sending.
        String cellphone = loginCellphone.getText().toString().trim();
        String password = loginPassword.getText().toString().trim();
        if (!checkInput(cellphone, password)) {
            return;
        }
        Call<BaseBean<LoginBean>> call = apiService.login(cellphone, password);
        executeHttp(call, new HttpCallback<BaseBean<LoginBean>>() {
            @Override
            public void onSuccess(BaseBean<LoginBean> baseBean) {
                super.onSuccess(baseBean);
                LoginBean bean = baseBean.getData();
                // A reply with no data does nothing beyond the base callback, and the user stays
                // on the login panel.
                if (bean != null) {
                    onLoggedIn(bean);
                }
            }
        });
    }

    /**
     * Stores the user as the USERINFO preference and logs in to the chat service.
     */
    private void keepUser(LoginBean bean) {
        UserHelp.setUserInfo(gson.toJson(bean));
        // getUid is read after setUserInfo, so the chat login uses the id of the user just stored.
        UserHelp.login(UserHelp.getUid());
    }

    /**
     * Shows the login card (MrzyScoreDialog: the day's I-Ching and the credits) when the server sends one; its
     * buttons open MainActivity, and this screen closes.
     */
    private void onLoggedIn(LoginBean bean) {
        keepUser(bean);
        // The toast shows the server's alert text when there is one, else the default success
        // text.
        showToast(TextUtils.isEmpty(bean.getAlert()) ? "登录成功" : bean.getAlert());
        // Without a ZYSubject no card is shown and the screen closes at once.
        if (TextUtils.isEmpty(bean.getZYSubject())) {
            finish();
            return;
        }
        MrzyScoreDialog dialog = new MrzyScoreDialog(this);
        // Both setContent overloads are filled from the same bean: one takes the credit lines, the
        // other the summary and image URL.
        dialog.setContent(bean.getZYSubject(), "登录获得积分", "当前积分", bean.getAlert(), bean.getAddCredit(), bean.getTotalCredit());
        dialog.setContent(bean.getZYSubject(), bean.getZYSummary(), bean.getZYImagesURL());
        // Either button only calls finish, so the screen closes after the card whichever way it is
        // left.
        dialog.setOnClick(new MrzyScoreDialog.OnClickListener() {
            @Override
            public void onOk() {
                finish();
            }

            @Override
            public void onClose() {
                finish();
            }
        });
        dialog.show();
    }

    private void thirdLogin(final ThirdPartyLogin.PlatformType type) {
        ThirdPartyLogin.login(this, type, new ThirdPartyLogin.OnThirdPartyLoginListener() {
            @Override
            public void onLogin(PlatformDb platformDb) {
                // The platform enum name goes lowercased as type, e.g. WEIBO is sent as "weibo"
                // and WX as "wx".
                BdAccountBean account = new BdAccountBean(platformDb.getUserId(), platformDb.getUserIcon(),
                        platformDb.getUserName(), type.name().toLowerCase());
                Map<String, String> map = new HashMap<>();
                map.put("openid", account.getUid());
                map.put("photourl", account.getPhotoUrl());
                map.put("nickname", account.getNickName());
                map.put("type", account.getType());
                Call<BaseBean<LoginBean>> call = apiService.thirdLogin(map);
                executeHttp(call, new HttpCallback<BaseBean<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseBean<LoginBean> baseBean) {
                        super.onSuccess(baseBean);
                        LoginBean bean = baseBean.getData();
                        if (bean != null) {
                            onLoggedIn(bean);
                        }
                    }
                });
            }

            // Cancel and error are ignored, so a failed or cancelled authorisation leaves the
            // login panel as it was, with no message.
            @Override
            public void onCancel(Platform platform, int i) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }
        });
    }

    /**
     * On success the user is kept like a login, then the birthday and referrer step is shown.
     */
    private void register() {
        String cellphone = registerCellphone.getText().toString().trim();
        String password = registerPassword.getText().toString().trim();
        if (!checkInput(cellphone, password)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("cellphone", cellphone);
        map.put("password", password);
        Call<BaseBean<RegistData>> call = apiService.register(map);
        executeHttp(call, new HttpCallback<BaseBean<RegistData>>() {
            @Override
            public void onSuccess(BaseBean<RegistData> baseBean) {
                super.onSuccess(baseBean);
                RegistData data = baseBean.getData();
                if (data != null) {
                    // The register reply is flat; it is kept in the login shape UserHelp reads.
                    LoginBean bean = new LoginBean();
                    // The RegistData goes in whole as the list, and the token, credits and alert
                    // are copied onto the top level; keepUser then serialises this bean.
                    bean.setList(data);
                    bean.setToken(data.getToken());
                    bean.setAddCredit(data.getAddCredit());
                    bean.setShareCredit(data.getShareCredit());
                    bean.setAlert(data.getAlert());
                    keepUser(bean);
                    showToast("注册成功");
                    // The birthday step follows at once, and register2 depends on the uid and
                    // token that keepUser stored just above.
                    showPanel(register2Layout, "完善资料");
                }
            }
        });
    }

    private void register2() {
        String birthday = register2Birthday.getText().toString().trim();
        // The birthday text is only set by the picker, so it stays empty until a date is chosen.
        if (TextUtils.isEmpty(birthday)) {
            showToast("请选择出生日期");
            return;
        }
        // Each field goes as its own text/plain RequestBody, the form apiService.register2 takes;
        // the referer is sent even when it is empty.
        MediaType textType = MediaType.parse("text/plain");
        Map<String, RequestBody> map = new HashMap<>();
        map.put("uid", RequestBody.create(textType, UserHelp.getUid()));
        map.put("token", RequestBody.create(textType, UserHelp.getToken()));
        map.put("birthday", RequestBody.create(textType, birthday));
        map.put("referer", RequestBody.create(textType, register2Referer.getText().toString().trim()));
        Call<BaseBean> call = apiService.register2(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                // The untyped callback gives getData() without a type, so it is written back to
                // JSON and read as RegistExtData; with no data the default toast is shown.
                RegistExtData data = baseBean.getData() == null ? null
                        : gson.fromJson(gson.toJson(baseBean.getData()), RegistExtData.class);
                showToast(data == null || TextUtils.isEmpty(data.getAlert()) ? "资料已保存" : data.getAlert());
                // The screen closes after saving, whichever toast was shown.
                finish();
            }
        });
    }

    private void findPassword() {
        String cellphone = findCellphone.getText().toString().trim();
        String password = findNewPassword.getText().toString().trim();
        if (!checkInput(cellphone, password)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("cellphone", cellphone);
        map.put("password", password);
        Call<BaseBean> call = apiService.findPassword(map);
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                showToast("密码已重置,请登录");
                // Only the phone number is carried over to the login panel; the new password has
                // to be typed again there.
                loginCellphone.setText(findCellphone.getText());
                showPanel(loginLayout, "登录");
            }
        });
    }
}
