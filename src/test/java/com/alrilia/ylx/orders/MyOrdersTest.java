/*
 * Exercises the user's order list, the order detail actions that depend on an order's status and
 * the viewer's role, and the share-order list with its likes, each checked in the StubServer
 * store. It reuses OrdersTest's waitFor, next, list and confirm, which poll while moving the main
 * looper's clock. It adds row, texts and detail to find screens by the texts they show. Sign-in
 * happens inside each test, because shareOrdersAreListedAndLiked lists shares before anyone signs
 * in and switches users midway.
 */
package com.alrilia.ylx.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.ChatActivity;
import com.alrilia.ylx.ui.activity.FillinTheReport;
import com.alrilia.ylx.ui.activity.LSActivity;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.MyOrderList;
import com.alrilia.ylx.ui.activity.OrderDetails;
import com.alrilia.ylx.ui.activity.PayActivity;
import com.alrilia.ylx.ui.activity.PjDialog;
import com.alrilia.ylx.ui.activity.PublishSD;
import com.alrilia.ylx.ui.activity.SDDetailsActivity;
import com.alrilia.ylx.ui.activity.SDListActivity;
import com.alrilia.ylx.utils.UserHelp;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

import static com.alrilia.ylx.orders.OrdersTest.confirm;
import static com.alrilia.ylx.orders.OrdersTest.list;
import static com.alrilia.ylx.orders.OrdersTest.next;
import static com.alrilia.ylx.orders.OrdersTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, the order detail's actions (pay, chat record, rating, share-order, report) and the share-order list. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    @Test
    public void myOrdersArePagedByTabAndDeleted() {
        Jobs.signIn("13800000001");
        // Position 3 opens the list on that tab. The first page shows 订单号:12, and scrolling to the
        // last row must keep loading until order 1 shows.
        MyOrderList screen = Jobs.open(MyOrderList.class, new Intent().putExtra("position", 3));
        RecyclerView rows = list(screen);
        assertTrue(Jobs.texts(screen).contains("订单号:12"));
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // list(screen) runs inside the poll to lay the list out again so newly loaded rows are
        // bound. The "\n" makes the match order 1 and not 订单号:12.
        assertTrue(waitFor(() -> { list(screen); return Jobs.texts(screen).contains("订单号:1\n"); }));

        // A long press asks for confirmation. Order 7 on tab 0 is in progress, so the server
        // refuses and its store row stays.
        screen.findViewById(R.id.order_tab_0).performClick();
        row(screen, "订单号:7").performLongClick();
        confirm();
        assertTrue(waitFor(() -> "进行中的订单不能删除".equals(Jobs.toast())));
        assertNotNull(StubServer.store().find("orders", "DOID", "7"));

        // On tab 2, order 12 can be deleted, and its store row is gone afterwards.
        screen.findViewById(R.id.order_tab_2).performClick();
        row(screen, "订单号:12").performLongClick();
        confirm();
        assertTrue(waitFor(() -> "订单已删除".equals(Jobs.toast())));
        assertNull(StubServer.store().find("orders", "DOID", "12"));
    }

    @Test
    public void orderDetailActionsFollowTheStatus() throws Exception {
        Jobs.signIn("13800000001");
        // Order 1 is unpaid, so "立即付款" shows and the left button starts PayActivity with doid "1".
        OrderDetails unpaid = detail("1", "立即付款");
        unpaid.findViewById(R.id.order_detail_menu_left).performClick();
        Intent pay = next(unpaid);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("doid"));

        OrderDetails chatting = detail("2", "在线聊天");
        // Three taps on the title bring up a confirmation. Its positive button starts LSActivity,
        // which must list the message "大师您好".
        for (int i = 0; i < 3; i++) chatting.findViewById(R.id.title_title).performClick();
        confirm();
        LSActivity record = Jobs.open(LSActivity.class, next(chatting));
        assertTrue(waitFor(() -> list(record) != null && Jobs.texts(record).contains("大师您好")));

        OrderDetails done = detail("3", "发表评论");
        done.findViewById(R.id.order_detail_menu_right).performClick();
        PjDialog rate = Jobs.open(PjDialog.class, next(done));
        rate.findViewById(R.id.pj_enter).performClick();
        // Submitting with no stars is refused with a toast. All three rating bars are set to 5
        // before the second submit.
        assertEquals("评价星级最低1颗星!", Jobs.toast());
        for (int id : new int[]{R.id.order_detail_star_fwtd, R.id.order_detail_star_xysd, R.id.order_detail_star_zqd}) {
            ((SimpleRatingBar) rate.findViewById(id)).setRating(5);
        }
        ((EditText) rate.findViewById(R.id.pj_content)).setText("很准");
        rate.findViewById(R.id.pj_enter).performClick();
        // After the dialog finishes, the review row for order 3 must hold the typed content.
        assertTrue(waitFor(rate::isFinishing));
        assertEquals("很准", StubServer.store().find("reviews", "DOID", "3").get("Content").getAsString());

        // Order 4 is completed and offers "晒单有奖" on the left button.
        OrderDetails completed = detail("4", "晒单有奖");
        completed.findViewById(R.id.order_detail_menu_left).performClick();
        PublishSD share = Jobs.open(PublishSD.class, next(completed));
        share.findViewById(R.id.title_right_text).performClick();
        assertEquals("请输入晒单内容", Jobs.toast());
        share.findViewById(R.id.publish_sd_select_pic).performClick();
        File picture = File.createTempFile("sdpic", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The picker's result is handed back by hand. Jobs.started supplies the picker's request
        // Intent, and the result carries the three-byte temporary file's path in the "data" string
        // list.
        shadowOf(share).receiveResult(Jobs.started(share), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        ((EditText) share.findViewById(R.id.publish_sd_content)).setText("大师很准");
        share.findViewById(R.id.title_right_text).performClick();
        assertTrue(waitFor(share::isFinishing));
        JsonObject sd = StubServer.store().find("shares", "DOID", "4");
        // One picture gives one ShareImg entry, and the order is marked IsShare "1".
        assertEquals(1, sd.getAsJsonArray("ShareImg").size());
        assertEquals("1", StubServer.store().find("orders", "DOID", "4").get("IsShare").getAsString());
    }

    @Test
    public void theReviewButtonShowsWhenTheOrderIsDoneDuringAChat() {
        Jobs.signIn("13800000001");
        // Built through an ActivityController so the same OrderDetails can be paused, stopped and
        // restarted around the store change.
        ActivityController<OrderDetails> order = Robolectric.buildActivity(OrderDetails.class, new Intent().putExtra("doid", "2")).setup();
        assertTrue(Jobs.waitForText(order.get(), "在线聊天"));
        order.get().findViewById(R.id.order_detail_menu_left).performClick();
        assertEquals(ChatActivity.class.getName(), next(order.get()).getComponent().getClassName());
        order.pause().stop();
        StubServer.store().find("orders", "DOID", "2").addProperty("Status", 2);   // the master finishes the order meanwhile
        // Restarting and resuming must load the order again. The check expects "发表评论" for the
        // Status 2 that was set while the screen was stopped, and a right button that then starts
        // PjDialog.
        order.restart().resume();
        assertTrue(Jobs.texts(order.get()), Jobs.waitForText(order.get(), "发表评论"));
        order.get().findViewById(R.id.order_detail_menu_right).performClick();
        assertEquals(PjDialog.class.getName(), next(order.get()).getComponent().getClassName());
    }

    @Test
    public void theMasterChatsWithTheCustomerAndReportsAnOrder() {
        // This phone signs in as a master, so the same orders show the master's actions.
        Jobs.signIn("13800000002");
        Jobs.open(MainActivity.class, new Intent());   // the Mine tab loads the role at start
        // The role must be loaded before OrderDetails opens. As a master, order 3 offers "在线聊天"
        // where the customer saw "发表评论".
        assertTrue(Jobs.idleUntil(UserHelp::isMaster, 5000));
        OrderDetails done = detail("3", "在线聊天");
        done.findViewById(R.id.order_detail_menu_left).performClick();
        Intent chat = next(done);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat Intent names the customer in "title" and their uid "1" in "KEY", which is also
        // the conversation id read back below.
        assertEquals("小明", chat.getStringExtra("title"));
        assertEquals("1", chat.getStringExtra("KEY"));
        ChatActivity room = Jobs.open(ChatActivity.class, chat);
        ArrayList<View> invite = new ArrayList<>();
        // The invite button is found by its text anywhere in the window. Tapping it sends a
        // message whose "request" attribute is true.
        room.getWindow().getDecorView().findViewsWithText(invite, "邀请评价", View.FIND_VIEWS_WITH_TEXT);
        invite.get(0).performClick();
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("1").getLastMessage();
        assertTrue(sent.getBooleanAttribute("request", false));
        assertEquals("2", sent.getStringAttribute("orderid", ""));   // the order in progress with user 1

        // As the master, order 4 offers "填写报告". Submitting before a reason is chosen is refused
        // with a toast.
        OrderDetails order = detail("4", "填写报告");
        order.findViewById(R.id.fill_in_the_report).performClick();
        FillinTheReport report = Jobs.open(FillinTheReport.class, next(order));
        report.findViewById(R.id.report_submit).performClick();
        assertEquals("请选择举报原因", Jobs.toast());
        View tags = report.findViewById(R.id.report_tags);
        ((ViewGroup) tags).getChildAt(0).performClick();
        ((EditText) report.findViewById(R.id.report_content)).setText("多次索要联系方式");
        // Running the looper lets the submit click that follows the tag click be taken.
        Jobs.idle(100);
        report.findViewById(R.id.report_submit).performClick();
        assertTrue(waitFor(report::isFinishing));
        JsonObject reported = StubServer.store().find("orders", "DOID", "4");
        assertEquals(1, reported.get("IsReport").getAsInt());
        // Tag 0 is stored as the reason "辱骂", together with IsReport 1 and the typed content.
        assertEquals("辱骂", reported.get("ReportReason").getAsString());
        assertEquals("多次索要联系方式", reported.get("ReportContent").getAsString());
    }

    @Test
    public void shareOrdersAreListedAndLiked() {
        // Without signing in, tapping share 感谢大师12 starts its detail with doid "24".
        SDListActivity shares = Jobs.open(SDListActivity.class, new Intent());
        row(shares, "感谢大师12").performClick();
        assertEquals("24", next(shares).getStringExtra("doid"));

        Jobs.signIn("13800000001");
        SDDetailsActivity detail = Jobs.open(SDDetailsActivity.class, new Intent().putExtra("doid", "11"));
        assertTrue(Jobs.waitForText(detail, "大师很准11"));
        // User 1's like adds "1" as the only entry of share 11's likes.
        detail.findViewById(R.id.rightImage).performClick();
        assertTrue(waitFor(() -> StubServer.store().find("shares", "DOID", "11").getAsJsonArray("likes").size() == 1));
        assertEquals("1", StubServer.store().find("shares", "DOID", "11").getAsJsonArray("likes").get(0).getAsString());

        // another viewer can still like the share that user 1 liked
        Jobs.signIn("13800000099");
        // The second viewer sees the count "等1人觉得很赞", and their like makes two entries, so one
        // user's like does not block another's.
        SDDetailsActivity other = Jobs.open(SDDetailsActivity.class, new Intent().putExtra("doid", "11"));
        assertTrue(Jobs.waitForText(other, "等1人觉得很赞"));
        other.findViewById(R.id.rightImage).performClick();
        assertTrue(waitFor(() -> StubServer.store().find("shares", "DOID", "11").getAsJsonArray("likes").size() == 2));
    }

    /** The list row that shows the text, once the server has answered. */
    private static View row(Activity screen, String text) {
        // A one-slot array lets the lambda hand the found row out.
        View[] out = new View[1];
        assertTrue(waitFor(() -> {
            RecyclerView rows = list(screen);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View v = rows.getChildAt(i);
                // Matching text plus "\n" against texts() requires one whole TextView to equal
                // text, so "订单号:1" does not pick the row of 订单号:12. When several rows match, the
                // last child wins.
                if (v instanceof ViewGroup && texts((ViewGroup) v).contains(text + "\n")) out[0] = v;
            }
            return out[0] != null;
        }));
        return out[0];
    }

    /**
     * Joins the text of every TextView in the group, depth first, each one followed by "\n".
     */
    private static String texts(ViewGroup group) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
            if (v instanceof ViewGroup) out.append(texts((ViewGroup) v));
        }
        return out.toString();
    }

    /**
     * Waits for the order number, then checks shows, the action expected for that order's status
     * and the signed-in role.
     */
    private static OrderDetails detail(String doid, String shows) {
        OrderDetails screen = Jobs.open(OrderDetails.class, new Intent().putExtra("doid", doid));
        assertTrue(Jobs.waitForText(screen, "订单号:" + doid + "\n"));
        assertTrue(Jobs.texts(screen).contains(shows));
        return screen;
    }
}
