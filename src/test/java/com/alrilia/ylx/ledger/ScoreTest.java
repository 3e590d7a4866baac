/*
 * Credit screen tests. ScoreActivityList shows the credits passed in KEY and a log list, 10 rows
 * on the first page. buy opens the purchase dialog, picks an option and confirms. For uid 1 this
 * takes money from the balance and adds credits, and the screen refreshes. For uid 14, whose
 * balance is too low, the server refuses and nothing changes.
 */
package com.alrilia.ylx.ledger;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.ScoreActivityList;
import com.alrilia.ylx.view.CommonRefreshView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    @Test
    public void creditsListAndBuyingWithTheBalance() {
        Jobs.signIn("13800000001");
        // KEY sets the credit count shown on the header, here 350.
        ScoreActivityList screen = Jobs.open(ScoreActivityList.class, new Intent().putExtra("KEY", 350));
        RecyclerView list = ((CommonRefreshView) screen.findViewById(R.id.common_refresh_view)).getRefreshView();
        assertTrue(Jobs.waitForText(screen, "当前积分：350"));
        assertTrue(Jobs.waitForText(screen, "互动吧提问"));
        assertEquals(10, list.getAdapter().getItemCount());

        // Buying the score_1 package leaves the store at balance 470 and credits 650, which is 300
        // more than the 350 shown at open.
        buy(screen, R.id.score_1);
        assertTrue(Jobs.idleUntil(() -> "购买成功!".equals(Jobs.toast()), 5000));
        JsonObject user = StubServer.store().find("users", "uid", "1");
        assertEquals(470, user.get("balance").getAsInt());
        assertEquals(650, user.get("credits").getAsInt());
        // After the purchase the header and the log list reload, showing 650 and a "余额购买积分" row.
        assertTrue(Jobs.waitForText(screen, "当前积分：650"));
        assertTrue(Jobs.waitForText(screen, "余额购买积分"));
    }

    @Test
    public void tooLowABalanceIsRefused() {
        // Signing in with 13800000099 gives the uid "14" account, whose balance of 50 cannot pay
        // for the score_3 package.
        Jobs.signIn("13800000099");
        ScoreActivityList screen = Jobs.open(ScoreActivityList.class, new Intent().putExtra("KEY", 130));
        buy(screen, R.id.score_3);
        assertTrue(Jobs.idleUntil(() -> "余额不足，请先充值".equals(Jobs.toast()), 5000));
        JsonObject user = StubServer.store().find("users", "uid", "14");
        // A refused purchase leaves both balance and credits as they were.
        assertEquals(50, user.get("balance").getAsInt());
        assertEquals(130, user.get("credits").getAsInt());
    }

    /** Opens the app's DialogScore and buys the package of the given option. */
    private static void buy(ScoreActivityList screen, int option) {
        screen.findViewById(R.id.score_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        dialog.findViewById(R.id.enter_buy).performClick();
    }
}
