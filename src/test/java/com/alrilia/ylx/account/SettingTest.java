/*
 * Robolectric tests of SettingActivity as the mine tab's right image opens it. openSettings goes
 * through MineTest.openMine, taps that entry, and builds the activity from the Intent the tap
 * started. One test works a master's busy and meet switches against the masters record with muid
 * 2. The other rejects an empty password change, then changes the password, sends feedback, logs
 * out, and checks that the next start shows a guest.
 */
package com.alrilia.ylx.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.SettingActivity;
import com.alrilia.ylx.ui.fragment.MineFragment;
import com.alrilia.ylx.utils.UserHelp;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SettingActivity as the "mine" tab opens it: a master's switches, the password, feedback, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    private static SettingActivity openSettings(String cellphone) {
        MainActivity main = MineTest.openMine(cellphone);
        MineFragment.getInstance().getView().findViewById(R.id.rightImage_layout).performClick();
        // The screen gets exactly the extras that the mine tab put on the started Intent.
        return Jobs.open(SettingActivity.class, Jobs.started(main));
    }

    @Test
    public void masterSwitchesStatus() {
        SettingActivity screen = openSettings("13800000002");
        // Account 13800000002 is the master with muid 2; its IsBusy starts as "0" in the seed.
        JsonObject master = StubServer.store().find("masters", "muid", "2");
        assertEquals("0", master.get("IsBusy").getAsString());
        // Each switch is tapped through the inner linearLayout of its included setting row.
        screen.findViewById(R.id.setting_busy).findViewById(R.id.linearLayout).performClick();
        // idleFor advances the paused main looper's clock by 600, so posts delayed by up to that
        // much run; a bare idle() would run only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(Jobs.idleUntil(() -> "1".equals(master.get("IsBusy").getAsString()), 5000));
        screen.findViewById(R.id.setting_meet).findViewById(R.id.linearLayout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The second switch is expected to leave IsMeet at "0" in the store.
        assertTrue(Jobs.idleUntil(() -> "0".equals(master.get("IsMeet").getAsString()), 5000));
    }

    @Test
    public void passwordFeedbackAndLogout() {
        SettingActivity screen = openSettings("13800000001");
        // For the ordinary account 13800000001, the master section is not shown.
        assertFalse(screen.findViewById(R.id.setting_master_layout).isShown());
        // With both password fields empty, the tap only shows the 请输入原密码和新密码 toast.
        screen.findViewById(R.id.setting_password_enter).performClick();
        assertEquals("请输入原密码和新密码", Jobs.toast());
        ((EditText) screen.findViewById(R.id.setting_old_password)).setText("123456");
        ((EditText) screen.findViewById(R.id.setting_new_password)).setText("654321");
        screen.findViewById(R.id.setting_password_enter).performClick();
        JsonObject user = StubServer.store().find("users", "uid", "1");
        assertTrue(Jobs.idleUntil(() -> "654321".equals(user.get("password").getAsString()), 5000));

        ((EditText) screen.findViewById(R.id.setting_feedback)).setText("很好用");
        screen.findViewById(R.id.setting_feedback_enter).performClick();
        // The feedback is located in the store by its own text.
        assertTrue(Jobs.idleUntil(() -> StubServer.store().find("feedback", "feedback", "很好用") != null, 5000));

        // Logging out clears the login state and finishes the settings screen.
        screen.findViewById(R.id.setting_logout).performClick();
        assertFalse(UserHelp.checkLogin());
        assertTrue(screen.isFinishing());

        // on the next start the mine tab shows a guest, not the account it keeps as MINE_DATA
        Jobs.newStart();
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_mine).performClick();
        // A guest profile has an empty UID. The screen then hides the old phone number, shows a
        // balance of 0.0, and still lists the 大师入驻 entry.
        assertTrue(Jobs.idleUntil(() -> "".equals(MineFragment.getInstance().profile.getUID()), 5000));
        String shown = Jobs.texts(main);
        assertTrue(shown, !shown.contains("13800000001") && shown.contains("余额\u00a50.0") && shown.contains("大师入驻"));
    }
}
