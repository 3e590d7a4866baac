/*
 * Drives the master profile screen and the screens it opens under Robolectric, signed in with
 * phone 13800000001. Each test opens an activity through Jobs.open and waits for its text with
 * Jobs.waitForText. It then clicks views and checks the outcome in the StubServer store, the next
 * started Intent, the toast or the local MainDataBase. The private helpers at the end count store
 * rows, so the expected numbers follow the store's contents instead of being written into the
 * test. Row lookup comes from the package-visible MasterListsTest.row, so both classes must stay
 * in one package.
 */
package com.alrilia.ylx.masters;

import android.content.Intent;
import android.widget.PopupWindow;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.ShareParamsBean;
import com.alrilia.ylx.database.MainDataBase;
import com.alrilia.ylx.ui.activity.AlxActivity;
import com.alrilia.ylx.ui.activity.CsActivity;
import com.alrilia.ylx.ui.activity.MasterDetail;
import com.alrilia.ylx.ui.activity.MasterSayList;
import com.alrilia.ylx.ui.activity.MyInteractionBa;
import com.alrilia.ylx.ui.activity.PjActivity;
import com.alrilia.ylx.ui.activity.SDDetailsActivity;
import com.alrilia.ylx.view.CommonRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MasterDetailTest {
    /**
     * Sign-in happens before any screen opens, because the follow and like checks below look up
     * uid "1" in the store for this user.
     */
    @Before
    public void setUp() {
        Jobs.server();
        Jobs.signIn("13800000001");
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    /**
     * The muid travels in the "KEY" extra, the one the profile screen is opened with throughout
     * these tests.
     */
    private static MasterDetail detail(String muid) {
        return Jobs.open(MasterDetail.class, new Intent().putExtra("KEY", muid));
    }

    @Test
    public void profileShowsAndIsCached() {
        MasterDetail screen = detail("2");
        assertTrue(Jobs.waitForText(screen, "张大师"));
        String shown = Jobs.texts(screen);
        assertTrue(shown, shown.contains("120单") && shown.contains("已关注") && shown.contains("查看更多点评"));
        // The profile is also written to MainDataBase under "MasterDetail" and the muid, and the
        // second open below relies on that copy.
        assertTrue(new MainDataBase().getMainData("MasterDetail", "2").contains("张大师"));
        // Finishing first makes the second open a fresh MasterDetail that has to load again.
        screen.finish();
        // the server no longer knows the master: the cached copy still shows
        StubServer.store().table("masters").remove(StubServer.store().find("masters", "muid", "2"));
        MasterDetail again = detail("2");
        assertTrue(Jobs.waitForText(again, "张大师"));
    }

    @Test
    public void followUnfollowAndTheFollowedList() {
        // Master 4 starts unfollowed. Each click on the attention view toggles both the label and
        // the follows row for uid 1, which follows() reads.
        MasterDetail screen = detail("4");
        assertTrue(Jobs.waitForText(screen, "+关注"));
        screen.findViewById(R.id.master_detail_attention).performClick();
        assertTrue(Jobs.waitForText(screen, "已关注"));
        assertTrue(follows("1", "4"));
        screen.findViewById(R.id.master_detail_attention).performClick();
        assertTrue(Jobs.waitForText(screen, "+关注"));
        assertFalse(follows("1", "4"));

        // With master 4 unfollowed again, CsActivity is expected to list 张大师 and 李大师. Cancelling
        // the first row leaves uid 1 with one follows row and shows the "已取消关注" toast.
        CsActivity list = Jobs.open(CsActivity.class, new Intent());
        assertTrue(Jobs.waitForText(list, "张大师"));
        assertTrue(Jobs.texts(list).contains("李大师"));
        MasterListsTest.row(list, R.id.common_refresh_view, 0).findViewById(R.id.cancel_follow).performClick();
        assertTrue(Jobs.idleUntil(() -> StubServer.store().where("follows", "uid", "1").size() == 1, 5000));
        assertTrue(Jobs.idleUntil(() -> "已取消关注".equals(Jobs.toast()), 5000));
    }

    @Test
    public void oneServiceOpensToAllWithTheArrowTurned() {
        // With a dpid the profile shows only that service's line, "八字详批  30.0元/次", and R.id.jt is
        // rotated 180. The toggle shows every service, including "八字合婚", and the rotation returns
        // to 0.
        MasterDetail screen = Jobs.open(MasterDetail.class, new Intent().putExtra("KEY", "2").putExtra("dpid", "1"));
        assertTrue(Jobs.waitForText(screen, "八字详批  30.0元/次"));
        assertFalse(Jobs.texts(screen).contains("八字合婚"));
        assertEquals(180f, screen.findViewById(R.id.jt).getRotation(), 0);
        screen.findViewById(R.id.master_detail_service_project_openAclose).performClick();
        Jobs.idle(100); // ButterKnife takes clicks again once the looper runs
        assertTrue(Jobs.texts(screen).contains("八字合婚") && Jobs.texts(screen).contains("收起更多服务"));
        assertEquals(0f, screen.findViewById(R.id.jt).getRotation(), 0);
    }

    @Test
    public void reviewsByTab() {
        // Without a muid extra, PjActivity toasts "大师id为空" and finishes at once.
        PjActivity none = Jobs.open(PjActivity.class, new Intent());
        assertEquals("大师id为空", Jobs.toast());
        assertTrue(none.isFinishing());
        // Each tab's header carries a count that reviews() computes from the store: the first tab
        // counts Flag "2", tab two Flag "1" and tab three Flag "3".
        PjActivity screen = Jobs.open(PjActivity.class, new Intent().putExtra("muid", "2"));
        assertTrue(Jobs.waitForText(screen, "用户评价（共" + reviews("2", "2") + "条数据）"));
        screen.findViewById(R.id.two).performClick();
        assertTrue(Jobs.waitForText(screen, "赞赏评价（共" + reviews("2", "1") + "条数据）"));
        screen.findViewById(R.id.three).performClick();
        assertTrue(Jobs.waitForText(screen, "默认评价（共" + reviews("2", "3") + "条数据）"));
    }

    @Test
    public void aTabSwitchedWhileTheOldTabLoadsShowsOnlyTheNewTabsRows() {
        PjActivity screen = Jobs.open(PjActivity.class, new Intent().putExtra("muid", "2"));
        assertTrue(Jobs.waitForText(screen, "用户评价（共" + reviews("2", "2") + "条数据）"));
        Jobs.idle(0);
        screen.findViewById(R.id.two).performClick();
        // the next tab is tapped before the first tab's rows have come
        screen.onTabClickListener(screen.findViewById(R.id.three));
        Jobs.settle();
        assertTrue(Jobs.waitForText(screen, "默认评价（共" + reviews("2", "3") + "条数据）"));
        // Only tab three's rows may be in the adapter. A size above reviews("2", "3") would mean
        // tab two's late answer was added to the list.
        BaseQuickAdapter rows = (BaseQuickAdapter) ((CommonRefreshView) screen.findViewById(R.id.common_refresh_view)).getRefreshView().getAdapter();
        assertEquals(reviews("2", "3"), rows.getData().size());
    }

    @Test
    public void masterPostsAndALike() {
        // For master 3, the dss layout starts MasterSayList with muid "3". Row 1 opens the post in
        // SDDetailsActivity with its sid. The like is checked by finding the signed-in uid as the
        // quoted string "1" in the stored likes JSON.
        MasterDetail master = detail("3");
        assertTrue(Jobs.waitForText(master, "李大师"));
        master.findViewById(R.id.master_detail_dss_layout).performClick();
        Intent next = Jobs.started(master);
        assertEquals("3", next.getStringExtra("muid"));
        MasterSayList screen = Jobs.open(MasterSayList.class, next);
        assertTrue(Jobs.texts(screen), Jobs.waitForText(screen, "大师说第9期：命理杂谈"));
        MasterListsTest.row(screen, R.id.common_refresh_view, 1).performClick();
        Intent say = Jobs.started(screen);
        SDDetailsActivity post = Jobs.open(SDDetailsActivity.class, say);
        String sid = say.getStringExtra("sid");
        post.findViewById(R.id.rightImage).performClick();
        assertTrue(Jobs.idleUntil(() -> StubServer.store().find("bbs_shares", "SID", sid).get("likes").toString().contains("\"1\""), 5000));
    }

    @Test
    public void threadsAndShareOrdersOfTheMaster() {
        // The cnt layout must open MyInteractionBa with "大师的互动" and at least one row. The yhsd
        // layout opens AlxActivity, which is expected to show share 10 but not share 12 for master
        // 2.
        MasterDetail master = detail("2");
        assertTrue(Jobs.waitForText(master, "张大师"));
        master.findViewById(R.id.master_detail_cnt_layout).performClick();
        MyInteractionBa threads = Jobs.open(MyInteractionBa.class, Jobs.started(master));
        assertTrue(Jobs.idleUntil(() -> Jobs.texts(threads).contains("大师的互动") && count(threads) > 0, 5000));
        master.findViewById(R.id.master_detail_yhsd_layout).performClick();
        AlxActivity shares = Jobs.open(AlxActivity.class, Jobs.started(master));
        assertTrue(Jobs.texts(shares), Jobs.waitForText(shares, "感谢大师10"));
        assertFalse(Jobs.texts(shares).contains("感谢大师12"));
    }

    @Test
    public void sharePosterGoesToTheShare() throws Exception {
        MasterDetail screen = detail("2");
        assertTrue(Jobs.waitForText(screen, "张大师"));
        screen.findViewById(R.id.rightImage).performClick();
        // The share panel is a PopupWindow, so it is reached through the shadow application
        // instead of the activity's view tree.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        panel.getContentView().findViewById(R.id.iv_weixin).performClick();
        assertTrue(Jobs.idleUntil(() -> "分享到Wechat成功!".equals(Jobs.toast()), 5000));
        // sharebean is private, so reflection reads the ShareParamsBean behind the tap and checks
        // its image path against master 2's poster upload.
        Field field = MasterDetail.class.getDeclaredField("sharebean");
        field.setAccessible(true);
        assertEquals("http://api.service.example/uploads/p2.png", ((ShareParamsBean) field.get(screen)).getShareImagePath());
    }

    /**
     * True as soon as a follows row of uid names muid. Ids are compared as strings, so both must
     * be passed as text.
     */
    private static boolean follows(String uid, String muid) {
        for (JsonObject f : StubServer.store().where("follows", "uid", uid)) {
            if (muid.equals(f.get("muid").getAsString())) return true;
        }
        return false;
    }

    /**
     * Counts master muid's reviews whose Flag equals flag. "MUID" and "Flag" are spelled as the
     * store's reviews rows spell them.
     */
    private static int reviews(String muid, String flag) {
        int n = 0;
        for (JsonObject v : StubServer.store().where("reviews", "MUID", muid)) {
            if (flag.equals(v.get("Flag").getAsString())) n++;
        }
        return n;
    }

    /**
     * Counts the rows the adapter holds, whether or not they are laid out.
     */
    private static int count(android.app.Activity screen) {
        return ((com.alrilia.ylx.view.CommonRefreshView) screen.findViewById(R.id.common_refresh_view)).getRefreshView().getAdapter().getItemCount();
    }
}
