/*
 * Robolectric tests of the daily 周易 screen: collecting an entry, then seeing and uncollecting it
 * in the collect list shown on the same screen, and opening that list while signed out.
 * collected() reads StubServer's store directly so the server's state is checked apart from the
 * screen.
 */
package com.alrilia.ylx.tests;

import android.content.Intent;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.Mrzy_Activity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import stubserver.StubServer;

import static com.alrilia.ylx.tests.ThemeTest.find;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MrzyTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    /**
     * True when user 1 has a collects row of type "2" for this did; both are compared as text.
     */
    private static boolean collected(String did) {
        for (JsonObject c : StubServer.store().where("collects", "uid", "1")) {
            if ("2".equals(c.get("type").getAsString()) && did.equals(c.get("did").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void collectADayThenSeeAndDropItInTheCollectedList() {
        Jobs.signIn("13800000001");
        Mrzy_Activity screen = Jobs.open(Mrzy_Activity.class, new Intent());
        assertTrue(Jobs.waitForText(screen, "天地否：君子以自强不息。"));
        // The first collect icon belongs to entry 12, whose text was awaited above.
        find(screen.getWindow().getDecorView(), R.id.iv_01, new ArrayList<>()).get(0).performClick();
        assertTrue(Jobs.idleUntil(() -> collected("12"), 5000));
        assertTrue(String.valueOf(Jobs.toast()), Jobs.idleUntil(() -> "收藏成功".equals(Jobs.toast()), 5000));   // the answer lands after the store's change

        // rightImage switches the same activity to the collect list, which shows only collected
        // entries: entry 12 and the seeded 坤为地, not 水雷屯.
        screen.findViewById(R.id.rightImage).performClick();
        assertTrue(Jobs.waitForText(screen, "收藏列表"));
        assertTrue(Jobs.waitForText(screen, "坤为地：君子以自强不息。"));
        assertTrue(Jobs.texts(screen).contains("天地否：君子以自强不息。"));
        assertTrue(!Jobs.texts(screen).contains("水雷屯：君子以自强不息。"));
        // In the list the first icon uncollects entry 12, after which its row leaves the list.
        find(screen.getWindow().getDecorView(), R.id.iv_01, new ArrayList<>()).get(0).performClick();
        assertTrue(Jobs.idleUntil(() -> !collected("12"), 5000));
        assertTrue(Jobs.idleUntil(() -> !Jobs.texts(screen).contains("天地否：君子以自强不息。"), 5000));
    }

    @Test
    public void signedOutTheCollectListAsksToSignIn() {
        Mrzy_Activity screen = Jobs.open(Mrzy_Activity.class, new Intent());
        assertTrue(Jobs.waitForText(screen, "天地否：君子以自强不息。"));
        screen.findViewById(R.id.rightImage).performClick();
        assertTrue(Jobs.waitForText(screen, "收藏列表"));
        // Signed out, the list asks to sign in, yet the screen stays on the collect list.
        assertTrue(Jobs.idleUntil(() -> "请先登录".equals(Jobs.toast()), 5000));
        Jobs.idle(1000);   // the activity's own request for the list (OkGo) answers too
        assertTrue(Jobs.texts(screen).contains("收藏列表"));
    }
}
