/*
 * Covers placing an order and paying it, including the coupon hand-off, the failed Ping++ path and
 * the split between balance and channel, plus a tip paid to a master, each checked in the
 * StubServer store. The tests chain screens through next(), which waits until the screen has
 * started an activity, and feed results between activities by hand. The static helpers at the end
 * are also used by MyOrdersTest. waitFor moves the main looper's clock in 100 ms steps while
 * polling. next and list are built on it, and click and confirm get around ButterKnife's dropped
 * clicks and the support AlertDialog.
 */
package com.alrilia.ylx.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.MasterDetail;
import com.alrilia.ylx.ui.activity.Orders;
import com.alrilia.ylx.ui.activity.PayActivity;
import com.alrilia.ylx.ui.activity.YhqActivity;
import com.alrilia.ylx.view.CommonRefreshView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ordering a service, paying it (balance, coupon, Ping++) with the red-envelope share, and tipping a master. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    @Test
    public void orderingOpensPayForTheNewOrder() {
        Jobs.signIn("13800000001");
        // Submitting with empty fields stops at the name check. With name, birthday and question
        // filled, a new order row is created and PayActivity opens with its doid.
        Orders screen = Jobs.open(Orders.class, new Intent().putExtra("muid", "2").putExtra("dpid", "1"));
        screen.findViewById(R.id.orders_enter).performClick();
        assertEquals("请输入姓名", Jobs.toast());
        ((EditText) screen.findViewById(R.id.orders_name)).setText("小明");
        ((TextView) screen.findViewById(R.id.orders_birthday)).setText("1990-01-01 08:00");
        ((EditText) screen.findViewById(R.id.orders_content)).setText("问事业");
        screen.findViewById(R.id.orders_enter).performClick();
        Intent pay = next(screen);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The new order belongs to uid "1", is unpaid (Status 0) and costs 30, the price master
        // 2's profile shows for service 1.
        JsonObject order = StubServer.store().find("orders", "DOID", pay.getStringExtra("doid"));
        assertEquals(0, order.get("Status").getAsInt());
        assertEquals(30, order.get("Amount").getAsInt());
        assertEquals("1", order.get("UID").getAsString());
    }

    @Test
    public void payingFromTheBalanceWithACouponThenSharing() {
        Jobs.signIn("13800000001");
        // With IS_LAUCH_HB, the test expects a dialog with a share button once the payment
        // succeeds.
        PayActivity pay = Jobs.open(PayActivity.class, new Intent().putExtra("doid", "7").putExtra("IS_LAUCH_HB", true));
        assertTrue(Jobs.waitForText(pay, "可用优惠券数量 :1张"));
        pay.findViewById(R.id.pay_use_yhq_layout).performClick();
        Intent pick = Jobs.started(pay);
        YhqActivity yhq = Jobs.open(YhqActivity.class, pick);
        RecyclerView coupons = list(yhq);
        // Tapping a coupon ends YhqActivity with result code 19. Robolectric does not pass that
        // result back to PayActivity, so receiveResult delivers it with the original request
        // Intent.
        coupons.getChildAt(0).performClick();
        assertEquals(19, shadowOf(yhq).getResultCode());
        shadowOf(pay).receiveResult(pick, 19, shadowOf(yhq).getResultIntent());
        assertTrue(Jobs.texts(pay).contains("(优惠10.0元)"));

        pay.findViewById(R.id.pay_enter).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.share) != null));
        // Paying from the balance marks order 7 paid (Status 1), leaves the user with 460 and sets
        // coupon sbmid 1 to status "1".
        assertEquals(1, StubServer.store().find("orders", "DOID", "7").get("Status").getAsInt());
        assertEquals(460, StubServer.store().find("users", "uid", "1").get("balance").getAsInt());
        assertEquals("1", StubServer.store().find("coupons", "sbmid", "1").get("status").getAsString());

        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        // The share button leads to a framework AlertDialog list, which confirm() would not
        // accept. Item 0 starts MainActivity with open_type 2 and the order id under "KEY".
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent main = next(pay);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("open_type", 0));
        assertEquals("7", main.getStringExtra("KEY"));
    }

    @Test
    public void pingppLeavesTheOrderUnpaidAndTheBalanceCanBeLeftOut() {
        Jobs.signIn("13800000001");
        // A balance of 10 cannot cover order 7, so paying with the balance selected is refused
        // with a toast.
        StubServer.store().find("users", "uid", "1").addProperty("balance", 10);
        PayActivity pay = Jobs.open(PayActivity.class, new Intent().putExtra("doid", "7"));
        assertTrue(Jobs.waitForText(pay, "订单名称：八字详批"));
        pay.findViewById(R.id.pay_enter).performClick();
        assertEquals("余额不够支付,请添加支付宝或者微信支付补齐差价", Jobs.toast());

        // click() runs the looper after each tap, so the second layout tap is not dropped.
        click(pay.findViewById(R.id.pay_use_ye_layout));
        assertFalse(pay.findViewById(R.id.pay_use_ye_select_image).isSelected());
        click(pay.findViewById(R.id.pay_use_wx_layout));
        pay.findViewById(R.id.pay_enter).performClick();
        // The test expects the Ping++ flow to end in "取消支付". It waits up to 15000 and reports the
        // last toast if it fails.
        assertTrue(String.valueOf(Jobs.toast()), Jobs.idleUntil(() -> "取消支付".equals(Jobs.toast()), 15000));
        JsonObject charge = StubServer.store().find("charges", "order_no", "7");
        // With the balance left out, the whole order is charged: 5000 on channel "wx". Neither the
        // order status nor the balance of 10 changes.
        assertEquals(5000, charge.get("amount").getAsInt());
        assertEquals("wx", charge.get("channel").getAsString());
        assertEquals(0, StubServer.store().find("orders", "DOID", "7").get("Status").getAsInt());
        assertEquals(10, StubServer.store().find("users", "uid", "1").get("balance").getAsInt());
    }

    @Test
    public void theDifferenceIsChargedInWholeFen() {
        Jobs.signIn("13800000001");
        StubServer.store().find("users", "uid", "1").addProperty("balance", 10.3);
        PayActivity pay = Jobs.open(PayActivity.class, new Intent().putExtra("doid", "7"));
        assertTrue(Jobs.waitForText(pay, "订单名称：八字详批"));
        click(pay.findViewById(R.id.pay_use_wx_layout));
        pay.findViewById(R.id.pay_enter).performClick();
        assertTrue(String.valueOf(Jobs.toast()), Jobs.idleUntil(() -> "取消支付".equals(Jobs.toast()), 15000));
        // 3970 is 5000 minus 1030, the 10.3 balance taken in fen. A floating-point remainder such
        // as 3969 would fail the check.
        assertEquals(3970, StubServer.store().find("charges", "order_no", "7").get("amount").getAsInt());
    }

    @Test
    public void tippingAMasterIsPaidFromTheBalance() {
        Jobs.signIn("13800000099");
        MasterDetail master = Jobs.open(MasterDetail.class, new Intent().putExtra("KEY", "2"));
        // The sheet refuses a submit without an amount. The fourth radio button then creates a tip
        // order of 20, and the pay Intent carries IS_LAUCH_HB.
        master.findViewById(R.id.master_detail_zan).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_enter).performClick();
        assertEquals("请输入赞赏金额", Jobs.toast());
        ((RadioGroup) sheet.findViewById(R.id.rgMoney)).getChildAt(3).performClick();
        ((EditText) sheet.findViewById(R.id.editText)).setText("大师辛苦了");
        sheet.findViewById(R.id.btn_enter).performClick();
        Intent payIntent = next(master);
        assertTrue(payIntent.getBooleanExtra("IS_LAUCH_HB", false));
        String doid = payIntent.getStringExtra("doid");
        assertEquals(20, StubServer.store().find("orders", "DOID", doid).get("Amount").getAsInt());

        PayActivity pay = Jobs.open(PayActivity.class, payIntent);
        assertTrue(Jobs.waitForText(pay, "订单名称："));
        pay.findViewById(R.id.pay_enter).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.close) != null));
        // A tip is paid from the balance and stored with Status 3. The payer row uid 14 is
        // expected at 30 and master 2's balance at 120.
        assertEquals(3, StubServer.store().find("orders", "DOID", doid).get("Status").getAsInt());
        assertEquals(30, StubServer.store().find("users", "uid", "14").get("balance").getAsInt());
        assertEquals(120, StubServer.store().find("users", "uid", "2").get("balance").getAsInt());
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // Closing the dialog starts an activity with open_type 3, where the coupon payment gave 2.
        assertEquals(3, next(pay).getIntExtra("open_type", 0));
    }

    /** Runs the main looper, moving the clock on (snackbars and frames wait for it), until the condition holds. */
    static boolean waitFor(BooleanSupplier done) {
        // Each poll first moves the main looper on by 100 ms, so posted delays fire even when
        // nothing else advances the clock. The 5000 limit is passed to Jobs.idleUntil unchanged.
        return Jobs.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        }, 5000);
    }

    /** Clicks and lets ButterKnife take the next click (it drops clicks until the main looper has run). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the screen starts, waiting for the server's answer. */
    static Intent next(Activity screen) {
        // The assignment inside the lambda keeps the Intent that ended the wait. The assert makes
        // a missing start fail here instead of through a null later.
        Intent[] out = new Intent[1];
        assertTrue(waitFor(() -> (out[0] = Jobs.started(screen)) != null));
        return out[0];
    }

    /** The screen's list, laid out so that its rows exist. */
    static RecyclerView list(Activity screen) {
        RecyclerView list = ((CommonRefreshView) screen.findViewById(R.id.common_refresh_view)).getRefreshView();
        // If no row appears within the limit, the list is still returned, empty.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            // Laying out at a fixed 1080 by 1920 on every poll binds any rows that arrived since
            // the previous poll.
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        return list;
    }

    /** Presses the button of the support AlertDialog shown last. */
    static void confirm() {
        // Only an android.support.v7 AlertDialog ends the wait. A framework AlertDialog or another
        // Dialog keeps it polling until the limit fails the assert.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
