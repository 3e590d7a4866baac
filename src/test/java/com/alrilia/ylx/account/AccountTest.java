/*
 * Drives LoginActivity's register, find-password and third-party login flows by clicking its
 * views, then checks the results on screen and in StubServer's store. Another test checks that
 * MainActivity's mine tab sends a user who isn't signed in to login. Each test gets a fresh store
 * and start from Jobs.server. tearDown waits for calls still in flight, so no answer reaches the
 * next test.
 */
package com.alrilia.ylx.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.LoginActivity;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.fragment.MineFragment;
import com.alrilia.ylx.utils.UserHelp;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Register (with the birthday/referrer step), finding the password, third-party login, and checkLogin. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    @Test
    public void registerThenBirthdayAndReferrer() {
        LoginActivity screen = Jobs.open(LoginActivity.class, new Intent());
        screen.findViewById(R.id.login_go_register).performClick();
        screen.findViewById(R.id.register_enter).performClick();
        // The first click, with empty fields, must show the phone prompt as a toast.
        assertEquals("请输入手机号", Jobs.toast());
        ((EditText) screen.findViewById(R.id.register_cellphone)).setText("13900000000");
        ((EditText) screen.findViewById(R.id.register_password)).setText("123456");
        screen.findViewById(R.id.register_enter).performClick();
        // The second step's layout showing means registration went through. The stored user's uid
        // must equal the one UserHelp keeps, which shows the app signed in as the new user.
        assertTrue(Jobs.idleUntil(() -> screen.findViewById(R.id.register2_layout).isShown(), 5000));
        JsonObject user = StubServer.store().find("users", "cellphone", "13900000000");
        assertEquals(user.get("uid").getAsString(), UserHelp.getUid());

        screen.findViewById(R.id.register2_enter).performClick();
        // Submitting the second step without a birthday must give the birthday toast.
        assertEquals("请选择出生日期", Jobs.toast());
        screen.findViewById(R.id.register2_birthday).performClick();
        // The birthday click opened the date dialog; only the year is set, and only the stored
        // birthday's year prefix is checked later.
        pickYear(1995);
        ((EditText) screen.findViewById(R.id.register2_referer)).setText("13800000001");
        screen.findViewById(R.id.register2_enter).performClick();
        // The screen finishing marks the second step as done. Birthday and referrer are then read
        // from the user object taken from the store before that step.
        assertTrue(Jobs.idleUntil(screen::isFinishing, 5000));
        assertTrue(user.get("birthday").getAsString().startsWith("1995-"));
        assertEquals("13800000001", user.get("referer").getAsString());
    }

    @Test
    public void findPasswordResetsIt() {
        LoginActivity screen = Jobs.open(LoginActivity.class, new Intent());
        screen.findViewById(R.id.login_go_find).performClick();
        ((EditText) screen.findViewById(R.id.find_cellphone)).setText("13800000001");
        screen.findViewById(R.id.find_enter).performClick();
        assertEquals("请输入密码", Jobs.toast());
        ((EditText) screen.findViewById(R.id.find_password)).setText("654321");
        screen.findViewById(R.id.find_enter).performClick();
        // A successful reset returns to the login layout with the phone already filled in, and the
        // store then holds the new password.
        assertTrue(Jobs.idleUntil(() -> screen.findViewById(R.id.login_layout).isShown(), 5000));
        assertEquals("654321", StubServer.store().find("users", "cellphone", "13800000001").get("password").getAsString());
        assertEquals("13800000001", ((EditText) screen.findViewById(R.id.login_cellphone)).getText().toString());
    }

    @Test
    public void thirdPartyLoginKeepsTheUser() {
        LoginActivity screen = Jobs.open(LoginActivity.class, new Intent());
        screen.findViewById(R.id.login_qq).performClick();
        // checkLogin turning true is the sign that the third-party login landed; the new user is
        // then looked up by the uid UserHelp keeps.
        assertTrue(Jobs.idleUntil(UserHelp::checkLogin, 5000));
        JsonObject user = StubServer.store().find("users", "uid", UserHelp.getUid());
        assertEquals("QQ用户", user.get("nickname").getAsString());
        // Clicking tv_share on the dialog shown after login must finish the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thirdPartyLoginLogsInOnce() {
        LoginActivity screen = Jobs.open(LoginActivity.class, new Intent());
        screen.findViewById(R.id.login_qq).performClick();
        assertTrue(Jobs.idleUntil(UserHelp::checkLogin, 5000));
        Jobs.settle();
        // After everything settles, exactly one shown dialog may contain tv_share; a second one
        // would mean the login ran twice.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_share) != null).count());
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        Jobs.newStart();
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_mine).performClick();
        Jobs.idle(500);
        // The test signs nobody in, so the mine tab's title navigation must start LoginActivity.
        MineFragment.getInstance().getView().findViewById(R.id.title_navigation_layout).performClick();
        Intent next = Jobs.started(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Sets the year wheel of the shown TimePickerView and presses its OK button. */
    static void pickYear(int year) {
        // The birthday click must have opened a dialog; it is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        List<View> views = new ArrayList<>();
        all(dialog.getWindow().getDecorView(), views);
        // Only the first NumberPicker found is set, taken as the year wheel. Its displayed values
        // are compared with the year plus the suffix the wheel shows.
        for (View v : views) {
            if (v instanceof NumberPicker) {
                NumberPicker wheel = (NumberPicker) v;
                String[] values = wheel.getDisplayedValues();
                for (int i = 0; i < values.length; i++) if (values[i].equals(year + "年")) wheel.setValue(i);
                break;
            }
        }
        // Each Button labelled with the OK text is clicked, then the looper runs for 500 ms so the
        // pick reaches the screen.
        for (View v : views) if (v instanceof Button && "确定".equals(((TextView) v).getText().toString())) v.performClick();
        Jobs.idle(500);
    }

    /**
     * Collects the view and all its descendants depth-first, hidden ones included, unlike
     * Jobs.collect.
     */
    private static void all(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
