/*
 * Logs in through LoginActivity's fields against StubServer. It checks the kept user, the card
 * dialog with its credits, the chat login, and the refusal of bad input. Each test starts fresh
 * from Jobs.server. logIn settles all calls before returning, so the dialog and stored state can
 * be read at once.
 */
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
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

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

    /** Logs in as 13800000001 on a new LoginActivity and lets the answer land. */
    private static LoginActivity logIn() {
        LoginActivity screen = Jobs.open(LoginActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.login_cellphone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.login_password)).setText("123456");
        screen.findViewById(R.id.login_enter).performClick();
        // Settling, not a fixed wait, makes sure the login answer and the calls it triggers have
        // all landed.
        Jobs.settle();
        return screen;
    }

    /**
     * Reads the text of one TextView in the card by id.
     */
    private static String text(Dialog card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void loginKeepsTheUser() {
        LoginActivity screen = logIn();
        assertTrue(UserHelp.checkLogin());
        assertEquals("1", UserHelp.getUid());
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("天地否", text(card, R.id.tv_Title));   // the newest daily_theory entry
        // The card shows 50 credits added and a total of 350, which the store must match, so the
        // seeded user held 300 before this login.
        assertEquals("50", text(card, R.id.tvAddCredit));
        assertEquals("350", text(card, R.id.tvTotalCredit));
        assertEquals(350, StubServer.store().find("users", "uid", "1").get("credits").getAsInt());
        card.findViewById(R.id.close).performClick();
        // Closing the card must start MainActivity and finish the login screen.
        assertEquals(MainActivity.class.getName(), Jobs.started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // a second login that day adds nothing
        logIn();
        // A second logIn opens a new LoginActivity; its card shows 0 added, and the total stays at
        // 350.
        assertEquals("0", text(ShadowDialog.getLatestDialog(), R.id.tvAddCredit));
        assertEquals("350", text(ShadowDialog.getLatestDialog(), R.id.tvTotalCredit));
    }

    @Test
    public void aFirstLoginCreatesTheChatAccountAndSignsIn() {
        logIn();
        // A first login must leave the chat client signed in as uid 1.
        assertEquals("1", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void wrongPasswordAndBadPhoneAreRefused() {
        LoginActivity screen = Jobs.open(LoginActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.login_cellphone)).setText("123");
        screen.findViewById(R.id.login_enter).performClick();
        // "123" fails the phone-format check and gets that toast.
        assertEquals("手机号格式不正确", Jobs.toast());
        ((EditText) screen.findViewById(R.id.login_cellphone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.login_password)).setText("wrong");
        screen.findViewById(R.id.login_enter).performClick();
        // Waits up to 5 s for a different toast to replace the format one. The wait's result isn't
        // asserted; the sign-in state below is.
        Jobs.idleUntil(() -> !"手机号格式不正确".equals(Jobs.toast()), 5000);
        // A wrong password must leave nobody signed in and the login screen open.
        assertFalse(UserHelp.checkLogin());
        assertFalse(screen.isFinishing());
    }
}
