/*
 * setUp adds twelve finance rows for uid "2" and then signs in as 13800000002, the account these
 * rows are written for. The test checks that the ledger list loads 10 rows, that scrolling to the
 * last one loads the remaining 2, and that income and expense rows are shown differently.
 */
package com.alrilia.ylx.ledger;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.CWLogActivityList;
import com.alrilia.ylx.view.CommonRefreshView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CwLogTest {
    @Before
    public void setUp() {
        Jobs.server();
        // the mine tab opens this list for a master; give master 2 twelve ledger rows (two pages)
        for (int i = 1; i <= 12; i++) {
            JsonObject row = new JsonObject();
            // FIDs run from 101 to 112, one per loop pass.
            row.addProperty("FID", String.valueOf(100 + i));
            row.addProperty("uid", "2");
            // Only row 12 is Ftype 3 with "收到打赏", shown as "+10.00元". Rows 1 to 11 are Ftype 2
            // "提现" rows, shown under "支出金额".
            row.addProperty("Ftype", i == 12 ? 3 : 2);
            row.addProperty("Amount", "10.00");
            row.addProperty("Description", i == 12 ? "收到打赏" : "提现" + i);
            row.addProperty("CreateTime", "2024-04-01 10:00:00");
            StubServer.store().insert("finance", row);
        }
        // The sign-in comes after the inserts, so the rows are already in the store when any
        // screen first loads.
        Jobs.signIn("13800000002");
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    @Test
    public void ledgerLoadsPageByPage() {
        CWLogActivityList screen = Jobs.open(CWLogActivityList.class, new Intent());
        RecyclerView list = ((CommonRefreshView) screen.findViewById(R.id.common_refresh_view)).getRefreshView();
        assertTrue(Jobs.waitForText(screen, "收到打赏"));
        assertTrue(Jobs.texts(screen).contains("+10.00元"));
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        // Ten rows plus the two left over make 12.
        assertTrue(Jobs.idleUntil(() -> list.getAdapter().getItemCount() == 12, 5000));
        assertTrue(Jobs.texts(screen).contains("支出金额"));
    }
}
