/*
 * Robolectric tests of the group-test screens: the home list with its category tabs and ranking, a
 * test's detail page, its example list, the user's own joined tests and the collected list. Each
 * test opens an activity through Jobs and waits for texts from StubServer's seeded data. It then
 * taps views found by id and checks the started Intent, a toast, or rows in StubServer's store.
 * Jobs.server() runs before each test and Jobs.settle() after it; the view search helpers find and
 * row are imported from ThemeTest.
 */
package com.alrilia.ylx.tests;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.FlashoverDetails;
import com.alrilia.ylx.ui.activity.FlashoverTest;
import com.alrilia.ylx.ui.activity.FollowFlashOverActivity;
import com.alrilia.ylx.ui.activity.JoinThemeActivePayActivity;
import com.alrilia.ylx.ui.activity.MyTcActivity;
import com.alrilia.ylx.ui.activity.TcListActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.alrilia.ylx.tests.ThemeTest.find;
import static com.alrilia.ylx.tests.ThemeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 2000dp-tall screen lets RecyclerViews lay out more rows as real views, so the id searches
 * below can reach rows that a shorter screen would leave unbound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GroupTestTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    /**
     * True when the store holds a collects row of this user whose type and did equal the given
     * strings, compared as text, so each row read here needs both fields. Reading the store
     * directly checks the server's state apart from what the screen shows.
     */
    private static boolean collected(String uid, String type, String did) {
        for (com.google.gson.JsonObject c : StubServer.store().where("collects", "uid", uid)) {
            if (type.equals(c.get("type").getAsString()) && did.equals(c.get("did").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void theGroupTestHomeListsACategoryAndTheRanking() {
        FlashoverTest screen = Jobs.open(FlashoverTest.class, new Intent());
        // The first argument is the assertion message, so a failure prints the texts on screen.
        assertTrue(Jobs.texts(screen), Jobs.waitForText(screen, "面相看性格"));
        assertTrue(Jobs.waitForText(screen, "生日看今年运势"));
        assertTrue(Jobs.texts(screen), Jobs.waitForText(screen, "轻测解答3次"));   // the ranking's first: 王大师's 3 answered entries
        // find walks the decor view depth-first, so index 0 is the topmost ranking badge.
        assertEquals("NO.1", ((TextView) find(screen.getWindow().getDecorView(), R.id.tv_num, new ArrayList<>()).get(0)).getText().toString());
        ViewGroup category = (ViewGroup) screen.findViewById(R.id.flash_over_test_category);
        // The strip holds four tabs; tapping the third (index 2) switches the list to another
        // category, whose items replace the first category's.
        assertEquals(4, category.getChildCount());
        category.getChildAt(2).performClick();
        assertTrue(Jobs.waitForText(screen, "照片看手相纹路"));
        assertTrue(!Jobs.texts(screen).contains("面相看性格"));
        // The click goes to the list row that holds the first title, not to the title itself.
        row(find(screen.getWindow().getDecorView(), R.id.qc_tv_title, new ArrayList<>()).get(0)).performClick();
        Intent next = Jobs.started(screen);
        assertEquals(FlashoverDetails.class.getName(), next.getComponent().getClassName());
        // The clicked item's detail is keyed by the string "11" in the KEY extra.
        assertEquals("11", next.getStringExtra("KEY"));
    }

    @Test
    public void theDetailShowsExamplesAndIsUncollected() {
        // The account whose collections the checks below read as uid "1".
        Jobs.signIn("13800000001");
        FlashoverDetails screen = Jobs.open(FlashoverDetails.class, new Intent().putExtra("KEY", "1"));
        assertTrue(Jobs.waitForText(screen, "12人参与"));
        // Detail 1 starts collected once, so it shows "1收藏" and tapping follow toggles the
        // collection off.
        assertTrue(Jobs.texts(screen), Jobs.texts(screen).contains("1收藏"));
        assertTrue(Jobs.texts(screen), Jobs.texts(screen).contains("整体平稳，宜稳中求进。"));
        screen.findViewById(R.id.follow).performClick();
        // Waits up to 5000 ms for the store to lose the collection, then for the counter to fall
        // from 1 to 0, since the screen updates after the server answers.
        assertTrue(Jobs.idleUntil(() -> !collected("1", "1", "1"), 5000));
        assertTrue(Jobs.idleUntil(() -> "0收藏".equals(((TextView) screen.findViewById(R.id.sc_details_num)).getText().toString()), 5000));
        screen.findViewById(R.id.look_more).performClick();
        Intent next = Jobs.started(screen);
        assertEquals(TcListActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the test opens the
        // list itself from that Intent.
        TcListActivity list = Jobs.open(TcListActivity.class, next);
        assertTrue(Jobs.texts(list), Jobs.waitForText(list, "农历五月、九月。"));
        assertTrue(Jobs.texts(list).contains("生日看今年运势"));
    }

    @Test
    public void offlineTheDetailsButtonsOnlySayThereIsNoData() {
        Jobs.signIn("13800000001");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's ConnectivityManager then reports no active network; it is set before the
        // screen opens so its first load already sees it.
        shadowOf(cm).setActiveNetworkInfo(null);
        FlashoverDetails screen = Jobs.open(FlashoverDetails.class, new Intent().putExtra("KEY", "1"));
        screen.findViewById(R.id.tc_one).performClick();
        assertEquals("未获取到数据", Jobs.toast());
        screen.findViewById(R.id.look_more).performClick();
        assertEquals("未获取到数据", Jobs.toast());
        // Both buttons only show the no-data toast and start nothing, so no Intent is recorded.
        assertNull(Jobs.started(screen));
    }

    @Test
    public void anExampleOfSixPicturesShowsThemInThreeRows() {
        JsonArray images = StubServer.store().find("topic_joins", "ID", "15").getAsJsonArray("Images");
        // Appends five URLs (2 to 6) to entry 15's Images; the count of 6 below expects it to have
        // held one before.
        for (int i = 2; i <= 6; i++) images.add("http://api.service.example/uploads/hand15_" + i + ".png");
        Jobs.signIn("13800000001");
        FlashoverDetails details = Jobs.open(FlashoverDetails.class, new Intent().putExtra("KEY", "2"));
        assertTrue(Jobs.waitForText(details, "手相看财运"));
        details.findViewById(R.id.look_more).performClick();
        TcListActivity screen = Jobs.open(TcListActivity.class, Jobs.started(details));
        // Waits until a picture grid is bound before reading it.
        assertTrue(Jobs.idleUntil(() -> !find(screen.getWindow().getDecorView(), R.id.theme_item_image_layout, new ArrayList<>()).isEmpty(), 5000));
        ViewGroup pictures = (ViewGroup) find(screen.getWindow().getDecorView(), R.id.theme_item_image_layout, new ArrayList<>()).get(0);
        assertEquals(6, pictures.getChildCount());
        // Six pictures in three rows means two to a row, so children 2 and 4 each start lower than
        // the child two places before them.
        assertTrue(pictures.getChildAt(2).getTop() > pictures.getChildAt(0).getTop());
        assertTrue(pictures.getChildAt(4).getTop() > pictures.getChildAt(2).getTop());
    }

    @Test
    public void myGroupTestsOfferPayingAndInviting() {
        Jobs.signIn("13800000001");
        MyTcActivity screen = Jobs.open(MyTcActivity.class, new Intent());
        assertTrue(Jobs.waitForText(screen, "等待支付"));
        // The awaiting-payment and invite-friends texts both appear in the user's list.
        assertTrue(Jobs.texts(screen), Jobs.texts(screen).contains("邀请好友参团"));
        View pay = null;
        // Several rows can carry a right-hand button with other labels; the loop keeps the last
        // one labelled "去支付", and one must exist.
        for (View v : find(screen.getWindow().getDecorView(), R.id.right, new ArrayList<>())) {
            if ("去支付".equals(((android.widget.TextView) v).getText().toString())) pay = v;
        }
        pay.performClick();
        Intent next = Jobs.started(screen);
        assertEquals(JoinThemeActivePayActivity.class.getName(), next.getComponent().getClassName());
        // The pay screen gets the joined entry's ID as doid, here the unpaid entry 13.
        assertEquals("13", next.getStringExtra("doid"));
    }

    @Test
    public void collectedTestsShowTheirCountsAndAreUncollected() {
        Jobs.signIn("13800000001");
        FollowFlashOverActivity screen = Jobs.open(FollowFlashOverActivity.class, new Intent());
        assertTrue(Jobs.waitForText(screen, "生日看今年运势"));
        assertTrue(Jobs.texts(screen), Jobs.texts(screen).contains("12人参与"));
        assertTrue(Jobs.texts(screen).contains("1收藏"));
        // The first cancel button belongs to entry 1, whose title and counts were checked above.
        find(screen.getWindow().getDecorView(), R.id.cancel_follow, new ArrayList<>()).get(0).performClick();
        // The toast is awaited rather than read at once, because it follows the server's answer.
        assertTrue(Jobs.idleUntil(() -> "已取消收藏".equals(Jobs.toast()), 5000));
        assertTrue(!collected("1", "1", "1"));
        assertTrue(!Jobs.texts(screen).contains("生日看今年运势"));
    }
}
