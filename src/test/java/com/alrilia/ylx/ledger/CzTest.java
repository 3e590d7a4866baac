/*
 * Recharge flow. CzActivity gets a balance of 500f in KEY. With no amount entered it only shows a
 * toast. With 100 entered it writes a "CZ" order of 100 to the store, finishes itself, and starts
 * PayActivity with the order's doid. On PayActivity, choosing Alipay and confirming records one
 * Ping++ charge. The result comes back cancelled, so the order stays at Status 0 and the balance
 * stays at 500.
 */
package com.alrilia.ylx.ledger;

import android.content.Intent;
import android.widget.EditText;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.CzActivity;
import com.alrilia.ylx.ui.activity.PayActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CzTest {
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
    public void rechargeMakesAnOrderThatPingppLeavesUnpaid() {
        CzActivity screen = Jobs.open(CzActivity.class, new Intent().putExtra("KEY", 500f));
        // The float 500f is shown as "500.0" after a yen sign.
        assertTrue(Jobs.texts(screen).contains("当前余额：\u00a5500.0"));
        screen.findViewById(R.id.cz_enter).performClick();
        assertEquals("请输入充值金额", Jobs.toast());
        // A refused input starts no activity.
        assertNull(Jobs.started(screen));

        ((EditText) screen.findViewById(R.id.cz_amount)).setText("100");
        screen.findViewById(R.id.cz_enter).performClick();
        // CzActivity finishes itself once the order exists, so waiting for that means the order is
        // in the store.
        assertTrue(Jobs.idleUntil(screen::isFinishing, 5000));
        Intent next = Jobs.started(screen);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // The order is looked up by the DOID that was passed on as the "doid" extra.
        JsonObject order = StubServer.store().find("orders", "DOID", next.getStringExtra("doid"));
        assertEquals("CZ", order.get("Type").getAsString());
        assertEquals(100, order.get("Amount").getAsInt());

        // the order is paid on PayActivity: no balance for a recharge, so Alipay through Ping++
        PayActivity pay = Jobs.open(PayActivity.class, next);
        assertTrue(Jobs.waitForText(pay, "订单名称：余额充值"));
        // The balance option starts unselected for a recharge.
        assertFalse(pay.findViewById(R.id.pay_use_ye_select_image).isSelected());
        pay.findViewById(R.id.pay_use_zfb_layout).performClick();
        Jobs.idle(100);
        pay.findViewById(R.id.pay_enter).performClick();
        // The wait's result is not asserted. If the toast never appears, the next line fails
        // instead.
        Jobs.idleUntil(() -> "取消支付".equals(Jobs.toast()), 5000);
        assertEquals("取消支付", Jobs.toast());
        // Exactly one charge is recorded with order_no equal to the order's DOID.
        assertEquals(1, StubServer.store().where("charges", "order_no", order.get("DOID").getAsString()).size());
        assertEquals(0, order.get("Status").getAsInt());
        assertEquals(500, StubServer.store().find("users", "uid", "1").get("balance").getAsInt());
    }
}
