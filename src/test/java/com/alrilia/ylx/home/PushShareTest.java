/*
 * Robolectric tests check two flows against the stub server's store. A JPush notification
 * broadcast is saved to the local notice table, and opening it routes through MainActivity to a
 * master's detail screen. Sharing, either the app from the mine tab or a master from its detail
 * page, adds a share_log row and raises the user's credits by 10. Each test calls Jobs.server
 * before it runs and Jobs.settle after. push builds the one intent that both broadcasts send.
 * shares and credits read the store rows for uid "1", the account that signing in with 13800000001
 * produces in these assertions.
 */
package com.alrilia.ylx.home;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.JPushBean;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.MasterDetail;
import com.alrilia.ylx.ui.fragment.MineFragment;
import com.alrilia.ylx.utils.DBHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushShareTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    /**
     * The received and opened broadcasts carry the same extras, so the opened notice is the one
     * already stored. The extras JSON pagetype 7 and idSTR "2" come back out as open_type 7 and
     * KEY "2" further down.
     */
    private static Intent push(String action) {
        return new Intent(action)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"pagetype\":7,\"idSTR\":\"2\"}")
                .putExtra(JPushInterface.EXTRA_ALERT, "张大师回复了你")
                .putExtra(JPushInterface.EXTRA_MSG_ID, "m1");
    }

    @Test
    public void noticeIsStoredAndOpeningItShowsItsScreen() {
        Jobs.signIn("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        // Idle time lets the receiver write the notice before the table is read.
        Jobs.idle(50);
        List<JPushBean> notices = DBHelper.getInstance(app).readNoticeList();
        assertEquals(1, notices.size());
        assertEquals("张大师回复了你", notices.get(0).getAlert());
        assertEquals("2", notices.get(0).getIdSTR());

        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED));
        Jobs.idle(50);
        // Opening the notice starts MainActivity with the JSON's pagetype as open_type and its
        // idSTR as KEY.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(7, open.getIntExtra("open_type", -1));
        assertEquals("2", open.getStringExtra("KEY"));
        // MainActivity has to be run with that intent to reach the second hop, which forwards the
        // same KEY to MasterDetail.
        MainActivity main = Jobs.open(MainActivity.class, open);
        Intent target = Jobs.started(main);
        assertEquals(MasterDetail.class.getName(), target.getComponent().getClassName());
        assertEquals("2", target.getStringExtra("KEY"));
    }

    private static List<JsonObject> shares() {
        // The uid is matched as the string "1", the same value the credits lookup uses.
        return StubServer.store().where("share_log", "uid", "1");
    }

    private static int credits() {
        return StubServer.store().find("users", "uid", "1").get("credits").getAsInt();
    }

    @Test
    public void sharingTheAppEarnsTheDailyShareCredit() {
        Jobs.signIn("13800000001");
        int before = credits();
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_mine).performClick();
        // The share item needs the loaded profile, so the test waits up to 5000 ms for it and then
        // idles a little more.
        assertTrue(Jobs.idleUntil(() -> MineFragment.getInstance().profile != null, 5000));
        Jobs.idle(50);
        MineFragment.getInstance().getView().findViewById(R.id.mine_my_share).performClick();
        AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the platform dialog is the one reported as channel "weixin" with model
        // "member".
        shadowOf(platforms).clickOnItem(0);
        assertTrue(Jobs.idleUntil(() -> !shares().isEmpty(), 5000));
        assertEquals("分享到Wechat成功!", Jobs.toast());
        assertEquals("weixin", shares().get(0).get("channel").getAsString());
        assertEquals("member", shares().get(0).get("model").getAsString());
        // The daily share credit is 10: for example, 120 credits before the share become 130.
        assertEquals(before + 10, credits());
    }

    @Test
    public void sharingAMasterToOnePlatformIsReported() {
        Jobs.signIn("13800000001");
        int before = credits();
        MasterDetail master = Jobs.open(MasterDetail.class, new Intent().putExtra("KEY", "2"));
        // The share button is clicked only after the master's name appears, so the page data is
        // loaded.
        assertTrue(Jobs.waitForText(master, "张大师"));
        master.findViewById(R.id.rightImage).performClick();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The QQ icon in the popup panel is reported as channel "qq" with model "master".
        panel.getContentView().findViewById(R.id.iv_QQ).performClick();
        assertTrue(Jobs.idleUntil(() -> !shares().isEmpty(), 5000));
        assertEquals("qq", shares().get(0).get("channel").getAsString());
        assertEquals("master", shares().get(0).get("model").getAsString());
        assertEquals(before + 10, credits());
    }
}
