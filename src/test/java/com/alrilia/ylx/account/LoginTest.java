package com.alrilia.ylx.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.LoginActivity;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.utils.UserHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    @Test
    public void loginKeepsTheUser() {
        LoginActivity screen = Jobs.open(LoginActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.login_cellphone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.login_password)).setText("123456");
        screen.findViewById(R.id.login_enter).performClick();
        assertTrue(Jobs.idleUntil(UserHelp::checkLogin, 5000));
        assertEquals("1", UserHelp.getUid());
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("每日周易", ((TextView) card.findViewById(R.id.tv_Title)).getText().toString());
        assertEquals("50", ((TextView) card.findViewById(R.id.tvAddCredit)).getText().toString());
        card.findViewById(R.id.close).performClick();
        assertEquals(MainActivity.class.getName(), Jobs.started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasswordAndBadPhoneAreRefused() {
        LoginActivity screen = Jobs.open(LoginActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.login_cellphone)).setText("123");
        screen.findViewById(R.id.login_enter).performClick();
        assertEquals("手机号格式不正确", Jobs.toast());
        ((EditText) screen.findViewById(R.id.login_cellphone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.login_password)).setText("wrong");
        screen.findViewById(R.id.login_enter).performClick();
        Jobs.idleUntil(() -> !"手机号格式不正确".equals(Jobs.toast()), 5000);
        assertFalse(UserHelp.checkLogin());
        assertFalse(screen.isFinishing());
    }
}
