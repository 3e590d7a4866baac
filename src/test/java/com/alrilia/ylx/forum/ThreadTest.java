/*
 * Tests a forum thread's detail screen and the user's own thread list against the stub store. It
 * covers answers and sub-replies, likes, choosing the best answer, the best-answer control staying
 * visible after scrolling, and paging, opening and deleting the user's own threads. row, find and
 * holds locate a list row by its text: they scroll through every adapter position, walk each
 * attached child's views, and retry until the text appears. send fills the input, taps send
 * through PublishTest.click, waits for the reply in the store, lets the snackbar time out and then
 * finds the new row.
 */
package com.alrilia.ylx.forum;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.MyInteractionBa;
import com.alrilia.ylx.ui.activity.YcqDescriptionActivity;
import com.alrilia.ylx.view.CommonRefreshView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stubserver.StubServer.store;

@RunWith(RobolectricTestRunner.class)
public class ThreadTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    /** The row of the list that holds the text, scrolled into view once the list shows it. */
    private static View row(RecyclerView list, String text) {
        // The one-element array lets the lambda hand the found row out; idleUntil repeats the
        // whole scan for up to 5000 ms and names the missing text on failure.
        View[] found = new View[1];
        assertTrue("no row with " + text, Jobs.idleUntil(() -> (found[0] = find(list, text)) != null, 5000));
        return found[0];
    }

    /**
     * Scrolls to each adapter position in turn and checks the attached children after each step,
     * so rows that start off screen are reached; the first match wins, and an empty adapter gives
     * null.
     */
    private static View find(RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            // Idling lets the scroll attach new children before they are read.
            Jobs.idle(0);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (holds(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * True if v or any descendant is a TextView whose text contains the given text, so matching
     * part of a line is enough.
     */
    private static boolean holds(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static RecyclerView list(Activity screen) {
        return ((CommonRefreshView) screen.findViewById(R.id.common_refresh_view)).getRefreshView();
    }

    private static void send(YcqDescriptionActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.input_content)).setText(text);
        PublishTest.click(screen, R.id.send_text);
        // Replies are matched by their exact Content in the store.
        assertTrue(Jobs.idleUntil(() -> store().find("bbs_replies", "Content", text) != null, 5000));
        PublishTest.snackbarTimesOut();
        // Finding the row confirms that the list refreshed to show the reply.
        row(list(screen), text);
    }

    @Test
    public void threadTakesRepliesLikesAndTheBestAnswer() throws IOException {
        Jobs.signIn("13800000001");
        YcqDescriptionActivity screen = Jobs.open(YcqDescriptionActivity.class, new Intent().putExtra("KEY", "13"));
        // The screen's texts are the failure message, so a missing heading reports what was shown
        // instead.
        assertTrue(Jobs.texts(screen), Jobs.waitForText(screen, "最近总是失眠，请各位大师帮忙看看。"));
        row(list(screen), "流年见财，注意合作中的口舌。");

        // Sending with an empty input only shows a toast.
        PublishTest.click(screen, R.id.send_text);
        assertEquals("回复内容不可为空", Jobs.toast());
        // The picture is attached before the first reply, so that reply's ImagesURL must not be
        // empty.
        PublishTest.pickPhoto(screen, R.id.send_img);
        send(screen, "谢谢各位大师");
        JsonObject answer = store().find("bbs_replies", "Content", "谢谢各位大师");
        // A reply sent with no row tapped is saved with ReplyType 1.
        assertEquals(1, answer.get("ReplyType").getAsInt());
        assertFalse(answer.get("ImagesURL").getAsString().isEmpty());

        // Tapping an answer's row makes the next send a sub-reply to that answer: ReplyType 2 with
        // ToFBID 4, the answer's FBID.
        row(list(screen), "流年见财").performClick();
        send(screen, "能再说详细些吗？");
        JsonObject sub = store().find("bbs_replies", "Content", "能再说详细些吗？");
        assertEquals(2, sub.get("ReplyType").getAsInt());
        assertEquals("4", sub.get("ToFBID").getAsString());

        row(list(screen), "流年见财").findViewById(R.id.intercation_ba_detail_item_one_zan_layout).performClick();
        // A like adds exactly one entry to the answer's likes array.
        assertTrue(Jobs.idleUntil(() -> store().find("bbs_replies", "FBID", "4").getAsJsonArray("likes").size() == 1, 5000));

        row(list(screen), "流年见财").findViewById(R.id.intercation_ba_detail_item_one_set_zuijia).performClick();
        assertTrue(Jobs.idleUntil(() -> "设置最佳答案成功！".equals(Jobs.toast()), 5000));
        assertEquals(1, store().find("bbs_replies", "FBID", "4").get("IsSelected").getAsInt());
        // After the best answer is chosen, user 3 must hold 400 credits.
        assertEquals(400, store().find("users", "uid", "3").get("credits").getAsInt());
        // Once an answer is chosen, a row showing the best-answer label must be in the list.
        row(list(screen), "最佳答案");
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theBestAnswerStaysShownAfterTheListScrolls() {
        for (int i = 1; i <= 30; i++) {
            // Reparsing answer 8's JSON makes a deep copy, so changing the copy leaves the stored
            // answer as it was.
            JsonObject a = new JsonParser().parse(store().find("bbs_replies", "FBID", "8").toString()).getAsJsonObject();
            // nextId gives each copy a fresh FBID, and PID is set to that same id as a string.
            a.addProperty("FBID", store().nextId("bbs_replies", "FBID"));
            a.addProperty("PID", a.get("FBID").getAsString());
            a.addProperty("Content", "第" + i + "条答案");
            store().insert("bbs_replies", a);
        }
        Jobs.signIn("13800000001");
        YcqDescriptionActivity screen = Jobs.open(YcqDescriptionActivity.class, new Intent().putExtra("KEY", "12"));
        // row scrolls down until the 30th copy shows; the next row call scrolls back to the
        // original answer, whose best-answer control must still be shown.
        row(list(screen), "第30条答案");
        assertTrue(row(list(screen), "择日宜选初八").findViewById(R.id.intercation_ba_detail_item_one_set_zuijia).isShown());
    }

    @Test
    public void myThreadsArePagedOpenedAndDeleted() {
        Jobs.signIn("13800000001");
        for (int i = 0; i < 4; i++) {
            // Four copies of post 1 with fresh BIDs give the user enough threads for a second
            // page.
            JsonObject b = new JsonParser().parse(store().find("bbs_posts", "BID", "1").toString()).getAsJsonObject();
            b.addProperty("BID", store().nextId("bbs_posts", "BID"));
            b.addProperty("Content", "旧帖" + i);
            store().insert("bbs_posts", b);
        }
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        PublishTest.click(main, R.id.main_tab_mine);
        // Half a second lets the mine tab load before its button is tapped.
        Jobs.idle(500);
        PublishTest.click(main, R.id.mine_my_tz);
        MyInteractionBa screen = Jobs.open(MyInteractionBa.class, Jobs.started(main));
        RecyclerView list = list(screen);
        // The first page holds ten threads; scrolling to position 9 loads the remainder, here one
        // more for a total of 11.
        assertTrue(Jobs.idleUntil(() -> list.getAdapter().getItemCount() == 10, 5000));
        list.scrollToPosition(9);
        assertTrue(Jobs.idleUntil(() -> list.getAdapter().getItemCount() == 11, 5000));

        View first = row(list, "想问问今年的事业运");
        // Tapping a thread opens a choice dialog, and item 0 opens the thread with BID "1" as KEY.
        first.findViewById(R.id.interactionba_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent opened = Jobs.started(screen);
        assertEquals(YcqDescriptionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("KEY"));
        // Item 1 deletes the thread: the store loses post 1 and the list drops back to ten rows.
        first.findViewById(R.id.interactionba_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertTrue(Jobs.idleUntil(() -> "删除成功".equals(Jobs.toast()), 5000));
        assertNull(store().find("bbs_posts", "BID", "1"));
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
