/*
 * Sign-in screen tests. The first test waits until MainActivity has loaded the system data, which
 * the reward share needs. It then signs in once, checks the 7-day strip and the count of rows and
 * credits, and checks that a second tap sends nothing. Finally it shares the first reward and
 * waits for its credits. The second test turns off the network and checks that the collect icon
 * only shows a toast. todayImage finds the image of the strip cell labelled "今天".
 */
package com.alrilia.ylx.ledger;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.SignActivity;
import com.alrilia.ylx.utils.UserHelp;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignTest {
    @Before
    public void setUp() {
        Jobs.server();
        Jobs.signIn("13800000001");
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    @Test
    public void signInOnceAndClaimAReward() {
        // the app's start fetches the system data that the reward share reads
        MainActivity home = Jobs.open(MainActivity.class, new Intent());
        assertTrue(Jobs.idleUntil(() -> UserHelp.getSystemData() != null, 5000));
        // SignActivity is started from the home activity's context, after the system data has
        // loaded.
        SignActivity screen = Jobs.open(SignActivity.class, new Intent(home, SignActivity.class));
        TextView sign = screen.findViewById(R.id.sign_day_num);
        assertTrue(Jobs.waitForText(screen, "今天"));
        assertEquals("签到", sign.getText().toString());
        ViewGroup strip = screen.findViewById(R.id.sign_list);
        // The strip always holds 7 day cells.
        assertEquals(7, strip.getChildCount());
        JsonObject user = StubServer.store().find("users", "uid", "1");
        // The starting credits and sign-in row count are noted, so the later checks compare
        // against them.
        int credits = user.get("credits").getAsInt();
        int signins = StubServer.store().where("signins", "uid", "1").size();

        sign.performClick();
        // The button text changes from "签到" to "已签到" once the server has accepted the sign-in.
        assertTrue(Jobs.idleUntil(() -> "已签到".contentEquals(sign.getText()), 5000));
        assertTrue(Jobs.texts(screen).contains("已连续签到1天"));
        // After signing, today's cell shows the qd_qd mipmap.
        assertEquals(R.mipmap.qd_qd, todayImage(strip));
        // a signed day sends nothing more
        sign.performClick();
        Jobs.idle(300);
        assertEquals(signins + 1, StubServer.store().where("signins", "uid", "1").size());
        // The second tap added nothing, so there is exactly one new row and 5 credits. user is the
        // store's row object, so reading it again sees changes made after it was fetched.
        assertEquals(credits + 5, user.get("credits").getAsInt());

        // the first reward: share it, then it is claimed (the screen's reload runs beside the claim, so the store is read)
        ViewGroup rewards = screen.findViewById(R.id.hd_list);
        rewards.getChildAt(0).findViewById(R.id.go_lq).performClick();
        // Item 1 of the share dialog shares the reward. The claim then adds 20 more, giving
        // credits + 25 in all.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(Jobs.idleUntil(() -> user.get("credits").getAsInt() == credits + 25, 5000));
    }

    @Test
    public void theCollectIconBeforeTheSignDataCameOnlyTellsSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the sign data never arrives, so iv_01 only reports that there is
        // nothing to show.
        shadowOf(cm).setActiveNetworkInfo(null);
        SignActivity screen = Jobs.open(SignActivity.class, new Intent());
        screen.findViewById(R.id.iv_01).performClick();
        assertEquals("未获取到数据！", Jobs.toast());
    }

    /**
     * Returns the drawable resource id of the cell whose text is "今天", or 0 if no cell has that
     * text. Every cell must have both sign_item_text and sign_item_image.
     */
    private static int todayImage(ViewGroup strip) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            View cell = strip.getChildAt(i);
            if ("今天".contentEquals(((TextView) cell.findViewById(R.id.sign_item_text)).getText())) {
                return shadowOf(((ImageView) cell.findViewById(R.id.sign_item_image)).getDrawable()).getCreatedFromResId();
            }
        }
        return 0;
    }
}
