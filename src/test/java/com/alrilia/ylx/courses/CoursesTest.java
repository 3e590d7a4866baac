/*
 * Drives the course screens under Robolectric against the stub server: the course list with its
 * paging and review tab, the sign-up form on a course's detail screen, the attendee list, and
 * paying for a course from the balance or by another channel. Each test opens a screen with
 * Jobs.open and taps views through click, which runs the main looper after every tap. It then
 * waits with Jobs.idleUntil or Jobs.waitForText and checks toasts, started intents and the rows in
 * StubServer's store. setUp and tearDown bracket every test with Jobs.server and Jobs.settle.
 */
package com.alrilia.ylx.courses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.MasterClassAllWantjoin;
import com.alrilia.ylx.ui.activity.MasterClassMain;
import com.alrilia.ylx.ui.activity.MasterClassMainDetails;
import com.alrilia.ylx.ui.activity.ZBPayActivity;
import com.alrilia.ylx.view.CommonRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoursesTest {
    /** A tap, then the main looper runs (ButterKnife lets the next tap through only after that). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        // Called before each test; the tests then rely on rows in the store, such as course 3,
        // course 5 at 9.9 and attendance 13.
        Jobs.server();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, including one whose assertion failed.
        Jobs.settle();
    }

    /**
     * The list's RecyclerView sits inside the CommonRefreshView and is reached through
     * getRefreshView; the cast fails if common_refresh_view is another type.
     */
    private static RecyclerView list(MasterClassMain screen) {
        return ((CommonRefreshView) screen.findViewById(R.id.common_refresh_view)).getRefreshView();
    }

    @Test
    public void courseListPagesAndSwitchesTabs() {
        MasterClassMain screen = Jobs.open(MasterClassMain.class, new Intent());
        assertTrue(Jobs.waitForText(screen, "张大师大师班第1课"));
        assertTrue(Jobs.texts(screen).contains("直播中"));
        RecyclerView list = list(screen);
        // The first page holds ten courses.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        // Scrolling to the last loaded row, position 9, makes the list fetch the next page; a
        // count of 12 means that page added two more.
        assertTrue(Jobs.idleUntil(() -> list.getAdapter().getItemCount() == 12, 5000));
        list.scrollToPosition(0);
        // Scrolling back and idling lays the first row out again, so
        // findViewHolderForAdapterPosition(0) does not return null.
        Jobs.idle(200);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = Jobs.started(screen);
        assertEquals(MasterClassMainDetails.class.getName(), detail.getComponent().getClassName());
        // The tapped row's course id reaches the detail screen as the KEY extra, here "1".
        assertEquals("1", detail.getStringExtra("KEY"));

        // The review tab replaces the list: a later course appears and the first course's title is
        // gone.
        click(screen.findViewById(R.id.course_review));
        assertTrue(Jobs.waitForText(screen, "张大师大师班第24课"));
        assertFalse(Jobs.texts(screen).contains("张大师大师班第1课"));
    }

    /**
     * Opens the detail screen for a course id and waits until its heading shows, so later taps hit
     * a bound screen.
     */
    private static MasterClassMainDetails detail(String cid) {
        MasterClassMainDetails screen = Jobs.open(MasterClassMainDetails.class, new Intent().putExtra("KEY", cid));
        assertTrue(Jobs.waitForText(screen, "课程详情"));
        return screen;
    }

    /**
     * Sets a field's text directly, without the picker or keyboard the screen would otherwise use.
     */
    private static void text(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void signUpChecksTheFormAndListsTheAttendee() {
        // Signs in with the phone number whose stub user has UID 1, the UID the attendance check
        // below expects.
        Jobs.signIn("13800000001");
        MasterClassMainDetails screen = detail("3");
        assertTrue(Jobs.texts(screen).contains("尚未开课（点击报名）"));
        click(screen.findViewById(R.id.enter));
        // On a free course that has not started, tapping enter opens the sign-up form root_bm.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.root_bm).getVisibility());
        // The form is checked one field at a time: an empty birthday fails first, then the empty
        // number; each failed submit only shows a toast.
        click(screen.findViewById(R.id.bm_submit));
        assertEquals("请选择生日！", Jobs.toast());
        text(screen, R.id.select_time, "1990-05-06");
        click(screen.findViewById(R.id.bm_submit));
        assertEquals("占卜数字不可为空", Jobs.toast());
        text(screen, R.id.lj_join_edittext, "168");
        text(screen, R.id.lj_join_edittext_content, "今年的财运如何？");
        click(screen.findViewById(R.id.bm_submit));
        // The sign-up answer arrives asynchronously, so the toast is polled for up to 5000 ms.
        assertTrue(Jobs.idleUntil(() -> "报名成功".equals(Jobs.toast()), 5000));
        // The store must now hold an attendance for course 3 by UID 1 that carries the entered
        // number 168.
        assertTrue(StubServer.store().where("course_attends", "CID", "3").stream()
                .anyMatch(a -> "1".equals(a.get("UID").getAsString()) && "168".equals(a.get("Shuzi").getAsString())));
        // After sign-up, the enter button loses its tap hint and shows only the plain status.
        assertTrue(Jobs.idleUntil(() -> "尚未开课".equals(((TextView) screen.findViewById(R.id.enter)).getText().toString()), 5000));

        click(screen.findViewById(R.id.look_want_join));
        Intent all = Jobs.started(screen);
        assertEquals(MasterClassAllWantjoin.class.getName(), all.getComponent().getClassName());
        // Robolectric only records a started intent, so it is replayed into a new activity here.
        MasterClassAllWantjoin list = Jobs.open(MasterClassAllWantjoin.class, all);
        assertTrue(Jobs.waitForText(list, "小明"));
        // The header counts one attendee, the user who just signed up.
        assertTrue(Jobs.texts(list).contains("报名列表（1人）"));
    }

    @Test
    public void offlineTheAttendeeListDoesNothing() {
        // With no active network, tapping the attendee list must start no activity.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MasterClassMainDetails screen = Jobs.open(MasterClassMainDetails.class, new Intent().putExtra("KEY", "3"));
        click(screen.findViewById(R.id.look_want_join));
        assertNull(Jobs.started(screen));
    }

    @Test
    public void paidCourseIsPaidFromTheBalance() {
        Jobs.signIn("13800000001");
        MasterClassMainDetails screen = detail("5");
        // Course 5 asks for 9.9, so a successful submit leads to payment instead of a finished
        // sign-up; the number field is not filled here.
        assertTrue(Jobs.texts(screen).contains("该课程需支付9.9元"));
        click(screen.findViewById(R.id.enter));
        text(screen, R.id.select_time, "1990-05-06");
        text(screen, R.id.lj_join_edittext_content, "今年的财运如何？");
        click(screen.findViewById(R.id.bm_submit));
        // The toast wait is not asserted; the intent check below fails if the submit did not lead
        // to payment.
        Jobs.idleUntil(() -> "报名成功，请完成支付".equals(Jobs.toast()), 5000);
        Intent payIntent = Jobs.started(screen);
        assertEquals(ZBPayActivity.class.getName(), payIntent.getComponent().getClassName());
        // doid carries the new attendance's CAID, which the last check uses to see IsPay turn to
        // "1".
        String caid = payIntent.getStringExtra("doid");
        ZBPayActivity pay = Jobs.open(ZBPayActivity.class, payIntent);
        // Paying waits until the order's details show on the pay screen.
        assertTrue(Jobs.idleUntil(() -> Jobs.texts(pay).contains("订单名称"), 5000));
        click(pay.findViewById(R.id.pay_enter));
        assertTrue(Jobs.idleUntil(() -> "1".equals(StubServer.store().find("course_attends", "CAID", caid).get("IsPay").getAsString()), 5000));
    }

    @Test
    public void tooLowABalanceNeedsPingppWhichAnswersUnpaid() {
        // User 14's balance is lowered to 10, so order 13 cannot be paid from the balance alone.
        StubServer.store().find("users", "uid", "14").addProperty("balance", 10);
        Jobs.signIn("13800000099");
        ZBPayActivity pay = Jobs.open(ZBPayActivity.class, new Intent().putExtra("doid", "13"));
        assertTrue(Jobs.idleUntil(() -> Jobs.texts(pay).contains("订单名称"), 5000));
        click(pay.findViewById(R.id.pay_enter));
        // This toast shows the balance was already selected and cannot cover the order.
        assertEquals("余额不够支付,请添加支付宝或者微信支付补齐差价", Jobs.toast());
        // Tapping the balance row toggles it off, which leaves no payment method at all.
        click(pay.findViewById(R.id.pay_use_ye_layout));
        click(pay.findViewById(R.id.pay_enter));
        assertEquals("请选择支付方式", Jobs.toast());
        // With the other channel chosen, the payment call answers with a cancel within 10000 ms,
        // and order 13 stays unpaid with IsPay "0".
        click(pay.findViewById(R.id.pay_use_zfb_layout));
        click(pay.findViewById(R.id.pay_enter));
        assertTrue(Jobs.idleUntil(() -> "取消支付".equals(Jobs.toast()), 10000));
        assertEquals("0", StubServer.store().find("course_attends", "CAID", "13").get("IsPay").getAsString());
    }
}
