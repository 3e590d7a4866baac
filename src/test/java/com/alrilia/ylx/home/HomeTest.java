/*
 * Tests MainActivity's home tab, IndexFragment. It covers the feed, tiles, featured masters and
 * news, and an offline second start served from the earlier copy. It also checks where banner
 * pages and quick-access tiles lead, the new-user gift page and its URL, and how the layout reacts
 * to fewer featured news or masters. Most checks tap a view and read the intent it started. The
 * local click taps inside IndexFragment's view and idles the looper before reading that intent.
 * Store rows are edited before MainActivity opens, so the first load already sees the change.
 */
package com.alrilia.ylx.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.FlashoverDetails;
import com.alrilia.ylx.ui.activity.LoginActivity;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.MasterClassMain;
import com.alrilia.ylx.ui.activity.MasterDetail;
import com.alrilia.ylx.ui.activity.MasterList;
import com.alrilia.ylx.ui.activity.MyWebViewActivity;
import com.alrilia.ylx.ui.activity.SDDetailsActivity;
import com.alrilia.ylx.ui.activity.TcAnserUserMasterActivity;
import com.alrilia.ylx.ui.activity.ZzsDetailsActivity;
import com.alrilia.ylx.ui.fragment.IndexFragment;
import com.alrilia.ylx.utils.UserHelp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static Intent click(MainActivity main, int id) {
        // The view is looked up in IndexFragment's view, so only home-tab views can be tapped; the
        // returned intent is null when the tap started nothing, as the last test relies on.
        IndexFragment.getInstance().getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per turn of the looper
        return Jobs.started(main);
    }

    @Test
    public void homeShowsFeedTilesMastersAndNews() {
        Jobs.signIn("13800000001");
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        // Waits until a news title shows, then reads all texts once.
        assertTrue(Jobs.waitForText(main, "易学小知识12"));
        String shown = Jobs.texts(main);
        assertTrue(shown.contains("大师班") && shown.contains("名师直播课") && shown.contains("每日签到"));
        assertEquals("张大师", text(main, R.id.nickName0));
        assertEquals("赵大师", text(main, R.id.nickName3));
        // the feed is the first page of ten shares
        assertTrue(shown.contains("感谢大师12\n") && shown.contains("感谢大师3\n") && !shown.contains("感谢大师2\n"));

        // The third master tile opens with KEY "5".
        assertEquals("5", click(main, R.id.three_master_click).getStringExtra("KEY"));
        ViewGroup news = (ViewGroup) main.findViewById(R.id.rm_layout);
        // The third news row, index 2, holds news 11 and passes both its id and its title.
        news.getChildAt(2).performClick();
        Intent open = Jobs.started(main);
        assertEquals(ZzsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("11", open.getStringExtra("KEY"));
        assertEquals("易学小知识11", open.getStringExtra("title"));
        ((ViewGroup) main.findViewById(R.id.sd_layout)).getChildAt(0).performClick();
        open = Jobs.started(main);
        assertEquals(SDDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("24", open.getStringExtra("doid"));
    }

    @Test
    public void secondStartOfflineShowsTheCachedCopy() throws Exception {
        // The first start uses its own controller, so it can be paused, stopped and destroyed
        // before the second start.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        assertTrue(Jobs.waitForText(first.get(), "大师班"));
        first.pause().stop().destroy();
        // The first quick-access title changes on the server while the network is off; the second
        // start must not show the new title, so its tile text comes from the first start's copy.
        StubServer.store().table("quick_nav").get(0).addProperty("title", "新课程");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Jobs.newStart();
        MainActivity second = Jobs.open(MainActivity.class, new Intent());
        assertTrue(Jobs.waitForText(second, "大师班"));
        assertFalse(Jobs.texts(second).contains("新课程"));
    }

    @Test
    public void bannerAndQuickAccessOpenTheirScreens() throws Exception {
        JsonObject system = StubServer.store().table("system").get(0);
        JsonArray links = new JsonArray(), images = new JsonArray();
        // Each link is either a URL or a #-separated code. The checks below map them: the URL
        // opens MyWebViewActivity, 7#2 opens MasterDetail, 8#2#24 opens TcAnserUserMasterActivity
        // with KEY "2" and id "24", 5#1 passes KEY "1", and 14#16 passes dpid "16".
        for (String link : Arrays.asList("http://wap.app-service.example/a", "7#2", "8#2#24", "5#1", "14#16")) {
            links.add(link);
            // Every page uses the same image, and only the links differ.
            images.add("http://api.service.example/uploads/b1.png");
        }
        system.add("BBS_URL", links);
        system.add("BBS_Banner", images);
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        // Waits until UserHelp holds the system data that carries the banner lists.
        assertTrue(Jobs.idleUntil(() -> UserHelp.getSystemData() != null, 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // the home tab asks again after 5 s

        Intent web = clickBanner(main, 0);
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://wap.app-service.example/a", web.getStringExtra("url"));
        assertEquals(MasterDetail.class.getName(), clickBanner(main, 1).getComponent().getClassName());
        Intent reply = clickBanner(main, 2);
        assertEquals(TcAnserUserMasterActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("2", reply.getStringExtra("KEY"));
        assertEquals("24", reply.getStringExtra("id"));
        assertEquals("1", clickBanner(main, 3).getStringExtra("KEY"));
        assertEquals("16", clickBanner(main, 4).getStringExtra("dpid"));

        assertTrue(Jobs.waitForText(main, "大师班"));
        // Signed out, the kstw tile opens MasterClassMain, while right and sh_iv_gbds04 lead to
        // LoginActivity; after signIn, sh_iv_gbds04 opens FlashoverDetails with KEY "1".
        assertEquals(MasterClassMain.class.getName(), click(main, R.id.kstw).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), click(main, R.id.right).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), click(main, R.id.sh_iv_gbds04).getComponent().getClassName());
        // sy_iv_hmjx04 opens the master list for dpid "22".
        Intent list = click(main, R.id.sy_iv_hmjx04);
        assertEquals(MasterList.class.getName(), list.getComponent().getClassName());
        assertEquals("22", list.getStringExtra("dpid"));
        Jobs.signIn("13800000001");
        Intent test = click(main, R.id.sh_iv_gbds04);
        assertEquals(FlashoverDetails.class.getName(), test.getComponent().getClassName());
        assertEquals("1", test.getStringExtra("KEY"));
    }

    /** Turns the banner to the page and taps it. */
    private static Intent clickBanner(MainActivity main, int position) throws Exception {
        // The ViewPager is taken as the first child of convenientBanner.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        pager.setCurrentItem(position, false);
        Jobs.idle(50);
        // ViewPager.LayoutParams.position is not public, so reflection reads it to find the child
        // that shows the wanted page among the several children attached.
        Field pos = ViewPager.LayoutParams.class.getDeclaredField("position");
        pos.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Every attached child at that position is tapped.
            if (pos.getInt(page.getLayoutParams()) == position) page.performClick();
        }
        return Jobs.started(main);
    }

    @Test
    public void newUserGiftOpensTheCouponPage() {
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        // The gift banner shows for a user who is signed out.
        View gift = main.findViewById(R.id.fr_xrlb_bj);
        assertTrue(gift.isShown());
        Intent open = click(main, R.id.fr_xrlb_bj);
        assertEquals(MyWebViewActivity.class.getName(), open.getComponent().getClassName());
        // Signed out, the coupon URL ends with empty uid and token values.
        assertTrue(open.getStringExtra("url").endsWith("a=getCoupons&from=app&uid=&token="));
        MyWebViewActivity page = Jobs.open(MyWebViewActivity.class, open);
        // The web screen must load exactly the URL it was given.
        assertEquals(open.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The close button hides the gift banner.
        main.findViewById(R.id.fr_xrlb_close).performClick();
        assertFalse(gift.isShown());
    }

    @Test
    public void theSignedInUsersGiftPageGoesOverHttps() {
        Jobs.signIn("13800000001");
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        String url = click(main, R.id.fr_xrlb_bj).getStringExtra("url");
        // Signed in, the URL uses https on the wap host and carries uid 1 with the current token.
        assertTrue(url.startsWith("https://wap.app-service.example/") && url.contains("&uid=1&token=" + UserHelp.getToken()));
    }

    @Test
    public void twoFeaturedNewsShowTwoRows() {
        // Unfeaturing news 14 and 12 leaves two featured items, so rm_layout holds exactly two
        // rows.
        StubServer.store().find("news", "NID", "14").addProperty("IsFeature", "0");
        StubServer.store().find("news", "NID", "12").addProperty("IsFeature", "0");
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        assertTrue(Jobs.waitForText(main, "易学小知识10"));
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.rm_layout)).getChildCount());
    }

    @Test
    public void withThreeFeaturedMastersTheEmptySlotsOpenNothing() {
        // With masters 5, 6 and 7 unfeatured, the fourth master slot is empty, so tapping it
        // starts nothing.
        for (String muid : Arrays.asList("5", "6", "7")) StubServer.store().find("masters", "muid", muid).addProperty("Featured", "0");
        Jobs.signIn("13800000001");
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        assertTrue(Jobs.waitForText(main, "大师班"));
        assertNull(click(main, R.id.four_master_click));
    }
}
