/*
 * Robolectric tests of joining a paid group test and paying for the entry. The join screen submits
 * a question that becomes a topic_joins row and starts the pay screen with that row's ID as doid.
 * The pay screen then pays from the balance or from WeChat through Ping++, and the tests check
 * IsPay, the user's balance and charges rows in StubServer's store. Jobs.server() runs before each
 * test and Jobs.settle() after it.
 */
package com.alrilia.ylx.tests;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.JoinThemeActivePayActivity;
import com.alrilia.ylx.ui.activity.LjJoin;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class JoinTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    @Test
    public void joinAThreePersonTestAndPayFromTheBalance() {
        Jobs.signIn("13800000001");
        // type, KEY and tid select topic 3; KEY is put as an int while tid is a string.
        LjJoin join = Jobs.open(LjJoin.class, new Intent().putExtra("type", 3).putExtra("KEY", 3)
                .putExtra("tid", "3").putExtra("content", "提交资料后由大师逐一解读：数字占卜问事业。"));
        // Lets the screen's first load finish before any tap.
        Jobs.settle();
        join.findViewById(R.id.lj_join_aite).performClick();
        // The @ button opens a dialog listing the topic's masters; ShadowDialog gives the latest
        // one shown.
        RecyclerView masters = ShadowDialog.getLatestDialog().findViewById(R.id.ten_problem_listview);
        assertEquals(2, masters.getAdapter().getItemCount());   // topic 3's masters: 张大师, 李大师
        Jobs.idle(0);   // ButterKnife lets the next tap through once the looper ran
        join.findViewById(R.id.lj_join_enter).performClick();
        // Submitting with no number is refused with a toast before any entry is created.
        assertEquals("占卜数字不可为空", Jobs.toast());
        ((EditText) join.findViewById(R.id.lj_join_edittext)).setText("58");
        ((EditText) join.findViewById(R.id.lj_join_edittext_content)).setText("明年换工作好吗？");
        join.findViewById(R.id.lj_join_enter).performClick();
        // Waits for the entry row, then idles 300 ms more and counts again, so a second insert
        // from the same tap would show as 2.
        assertTrue(Jobs.idleUntil(() -> StubServer.store().where("topic_joins", "Question", "明年换工作好吗？").size() == 1, 5000));
        Jobs.idle(300);
        List<JsonObject> mine = StubServer.store().where("topic_joins", "Question", "明年换工作好吗？");
        assertEquals(1, mine.size());
        String id = mine.get(0).get("ID").getAsString();
        // A new entry starts unpaid ("0"); paying turns IsPay to "1".
        assertEquals("0", mine.get(0).get("IsPay").getAsString());
        Intent next = Jobs.started(join);
        assertEquals(JoinThemeActivePayActivity.class.getName(), next.getComponent().getClassName());
        // The pay screen is keyed by the new row's ID.
        assertEquals(id, next.getStringExtra("doid"));

        JoinThemeActivePayActivity pay = Jobs.open(JoinThemeActivePayActivity.class, next);
        assertTrue(Jobs.texts(pay), Jobs.waitForText(pay, "订单金额：10.00元"));
        pay.findViewById(R.id.pay_enter).performClick();
        assertTrue(Jobs.idleUntil(() -> "1".equals(StubServer.store().find("topic_joins", "ID", id).get("IsPay").getAsString()), 5000));
        // The test expects the balance at 490 once the 10.00 order is taken from it, within 0.001.
        assertEquals(490, StubServer.store().find("users", "uid", "1").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aShortBalanceAloneIsRefusedAndPingppLeavesItUnpaid() {
        Jobs.signIn("13800000001");
        // A balance of 50 against entry 13's 90.00 order.
        StubServer.store().find("users", "uid", "1").addProperty("balance", 50);
        JoinThemeActivePayActivity pay = Jobs.open(JoinThemeActivePayActivity.class,
                new Intent().putExtra("doid", "13").putExtra("boolean", false));
        assertTrue(Jobs.texts(pay), Jobs.waitForText(pay, "订单金额：90.00元"));
        pay.findViewById(R.id.pay_enter).performClick();
        // The balance alone (50 < 90.00) is refused, asking for Alipay or WeChat to cover the
        // difference.
        assertEquals("余额不够支付,请添加支付宝或者微信支付补齐差价", Jobs.toast());

        // WeChat through Ping++ pays the difference and answers unpaid (the looper runs between taps:
        // ButterKnife lets the next tap through only after that)
        pay.findViewById(R.id.pay_use_wx_layout).performClick();
        Jobs.idle(100);
        pay.findViewById(R.id.pay_enter).performClick();
        // Waits up to 15000 ms for the cancelled-payment toast; the message prints the latest
        // toast on failure.
        assertTrue(String.valueOf(Jobs.toast()), Jobs.idleUntil(() -> "取消支付".equals(Jobs.toast()), 15000));
        // Ping++ amounts are in fen: the difference (90.00 − 50) × 100 = 4000.
        assertEquals(4000, StubServer.store().find("charges", "order_no", "13").get("amount").getAsInt());
        assertEquals("0", StubServer.store().find("topic_joins", "ID", "13").get("IsPay").getAsString());
        // A cancelled charge leaves the entry unpaid and the balance untouched at 50.
        assertEquals(50, StubServer.store().find("users", "uid", "1").get("balance").getAsInt());
    }

    @Test
    public void theBalanceCanBeLeftOutAndWeChatPaysItAll() {
        Jobs.signIn("13800000001");
        StubServer.store().find("users", "uid", "1").addProperty("balance", 50);
        JoinThemeActivePayActivity pay = Jobs.open(JoinThemeActivePayActivity.class,
                new Intent().putExtra("doid", "13").putExtra("boolean", false));
        assertTrue(Jobs.texts(pay), Jobs.waitForText(pay, "订单金额：90.00元"));
        pay.findViewById(R.id.pay_use_ye_layout).performClick();
        Jobs.idle(100);
        // Tapping the balance row deselects it, leaving the balance out of the payment.
        assertFalse(pay.findViewById(R.id.pay_use_ye_select_image).isSelected());
        pay.findViewById(R.id.pay_use_wx_layout).performClick();
        Jobs.idle(100);
        pay.findViewById(R.id.pay_enter).performClick();
        assertTrue(String.valueOf(Jobs.toast()), Jobs.idleUntil(() -> "取消支付".equals(Jobs.toast()), 15000));
        // Without the balance, WeChat is charged the whole order: 90.00 × 100 = 9000 fen.
        assertEquals(9000, StubServer.store().find("charges", "order_no", "13").get("amount").getAsInt());
    }
}
