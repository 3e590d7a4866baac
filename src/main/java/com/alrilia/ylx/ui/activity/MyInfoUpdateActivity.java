/*
 * Edits the signed-in user's profile, passed in as a Serializable "KEY" extra, one field per
 * request. Nickname and real name are sent from their save buttons, sex from tapping either sex
 * label, and birthday from a date picker. Each request carries the uid and token from userMap plus
 * one field and goes through update. Only after the server accepts it does the matching Runnable
 * copy the value into the local profile and refresh the view, so a rejected request leaves both
 * unchanged.
 */
package com.alrilia.ylx.ui.activity;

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
import com.alrilia.ylx.bean.Profile;
import com.alrilia.ylx.callback.HttpCallback;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.utils.Utils;
import com.alrilia.ylx.view.MyCustomToolbar;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 修改个人资料（KEY Profile）：昵称、生日、性别、真实姓名，各自单独提交。
 */
public class MyInfoUpdateActivity extends BaseActivity implements View.OnClickListener {

    private Profile profile;
    private EditText infoNickname;
    private EditText infoTruename;
    private TextView infoBirthday;
    private TextView infoSexMan;
    private TextView infoSexWoman;
    private TimePickerView pvTime;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_info_update);
        profile = (Profile) getIntent().getSerializableExtra("KEY");
        infoNickname = (EditText) findViewById(R.id.info_nickname);
        infoTruename = (EditText) findViewById(R.id.info_truename);
        infoBirthday = (TextView) findViewById(R.id.info_birthday);
        infoSexMan = (TextView) findViewById(R.id.info_sex_man);
        infoSexWoman = (TextView) findViewById(R.id.info_sex_woman);
        // All five clickable views route to onClick; the text fields themselves have no listener.
        int[] ids = {R.id.info_nickname_save, R.id.info_truename_save, R.id.info_birthday, R.id.info_sex_man, R.id.info_sex_woman};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // The fields start with the passed profile's values, so profile must be present here.
        infoNickname.setText(profile.getNickName());
        infoTruename.setText(profile.getTrueName());
        infoBirthday.setText(profile.getBirthday());
        showSex();

        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        Calendar calendar = Calendar.getInstance();
        // Years run from a hundred before the current year up to the current year; for a current
        // year Y the picker offers Y-100 to Y.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        // Opens on the current moment, and the wheels do not wrap past their ends.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The same formatted string is sent and, on success, stored and shown, so the view
                // matches what the server received.
                final String birthday = Utils.getTimeByAll(date);
                Map<String, String> map = userMap();
                map.put("birthday", birthday);
                update(apiService.updateUserBirthday(map), new Runnable() {
                    @Override
                    public void run() {
                        profile.setBirthday(birthday);
                        infoBirthday.setText(birthday);
                    }
                });
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle("个人资料");
    }

    /**
     * Sex 1 is man, 2 is woman.
     */
    private void showSex() {
        // A sex value other than 1 or 2 leaves both labels grey.
        infoSexMan.setTextColor(Color.parseColor(profile.getSex() == 1 ? "#3fafee" : "#999999"));
        infoSexWoman.setTextColor(Color.parseColor(profile.getSex() == 2 ? "#3fafee" : "#999999"));
    }

    private Map<String, String> userMap() {
        // Builds a fresh map on each call, so a field from one request never carries into another.
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserHelp.getUid());
        map.put("token", UserHelp.getToken());
        return map;
    }

    /**
     * Runs onDone and shows a toast once the server accepted the change.
     */
    private void update(Call<BaseBean> call, final Runnable onDone) {
        // Uses executeHttp rather than the no-loading variant the lists use; onDone runs before
        // the toast, and only in onSuccess.
        executeHttp(call, new HttpCallback() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                onDone.run();
                showToast("修改成功");
            }
        });
    }

    @Override
    public void onClick(View view) {
        Map<String, String> map = userMap();
        switch (view.getId()) {
            case R.id.info_nickname_save:
                // The text is trimmed first, so input made only of spaces gets a prompt toast and
                // no request is sent.
                final String nickname = infoNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    showToast("请输入昵称");
                    return;
                }
                map.put("nickname", nickname);
                update(apiService.updateUserNickname(map), new Runnable() {
                    @Override
                    public void run() {
                        profile.setNickName(nickname);
                    }
                });
                break;
            case R.id.info_truename_save:
                final String truename = infoTruename.getText().toString().trim();
                if (TextUtils.isEmpty(truename)) {
                    showToast("请输入真实姓名");
                    return;
                }
                map.put("truename", truename);
                update(apiService.updateUserTruename(map), new Runnable() {
                    @Override
                    public void run() {
                        profile.setTrueName(truename);
                    }
                });
                break;
            case R.id.info_birthday:
                // The birthday is not saved here; saving happens when the picker reports a chosen
                // date.
                pvTime.show();
                break;
            case R.id.info_sex_man:
            case R.id.info_sex_woman:
                // Both sex labels share this branch; the tapped view's id picks 1 or 2.
                final int sex = view.getId() == R.id.info_sex_man ? 1 : 2;
                map.put("sex", String.valueOf(sex));
                update(apiService.updateUserSex(map), new Runnable() {
                    @Override
                    public void run() {
                        profile.setSex(sex);
                        // showSex reads profile, so it runs after setSex to recolour the labels.
                        showSex();
                    }
                });
                break;
        }
    }
}
