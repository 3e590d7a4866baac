/*
 * Coupon tests. YhqActivity on its own lists the user's coupons, without the used one. PayActivity
 * for order 7 asks YhqActivity for a coupon with request code 18. The test opens that request
 * itself and taps the first coupon, which returns result code 19 and the coupon's ListBean. It
 * then hands the result back to PayActivity, which marks the coupon as used.
 */
package com.alrilia.ylx.ledger;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.PayOrdersData;
import com.alrilia.ylx.ui.activity.PayActivity;
import com.alrilia.ylx.ui.activity.YhqActivity;
import com.alrilia.ylx.view.CommonRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YhqTest {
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
    public void myCouponsAreListed() {
        YhqActivity screen = Jobs.open(YhqActivity.class, new Intent());
        assertTrue(Jobs.waitForText(screen, "满100元可使用"));
        // Both unused and expired coupons are listed, and the expired ones are shown as "已过期".
        assertEquals(3, list(screen).getAdapter().getItemCount());   // the unused ones: not the used coupon 3
        assertTrue(Jobs.texts(screen).contains("未使用"));
        assertTrue(Jobs.texts(screen).contains("已过期"));
    }

    @Test
    public void payScreenGetsTheChosenCoupon() {
        // Order "7" in the store shows an amount of 50.00元.
        PayActivity pay = Jobs.open(PayActivity.class, new Intent().putExtra("doid", "7"));
        assertTrue(Jobs.waitForText(pay, "订单金额：50.00元"));
        pay.findViewById(R.id.pay_use_yhq_layout).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(pay).getNextStartedActivityForResult();
        // PayActivity sends request code 18 for the coupon pick, and the coupon screen answers
        // with 19.
        assertEquals(18, asked.requestCode);

        YhqActivity screen = Jobs.open(YhqActivity.class, asked.intent);
        RecyclerView list = list(screen);
        // Tapping the first row finishes the coupon screen, with the coupon whose sbmid is "1" in
        // the result's KEY.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(19, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("1", ((PayOrdersData.ListBean) result.getSerializableExtra("KEY")).getSbmid());

        // The two activities were opened separately, so the result is handed back to PayActivity
        // by hand, with the same intent and code 19.
        shadowOf(pay).receiveResult(asked.intent, 19, result);
        assertTrue(Jobs.waitForText(pay, "(已使用优惠券)"));
    }

    /**
     * The coupon RecyclerView sits inside CommonRefreshView, so it is reached through
     * getRefreshView.
     */
    private static RecyclerView list(YhqActivity screen) {
        return ((CommonRefreshView) screen.findViewById(R.id.common_refresh_view)).getRefreshView();
    }
}
