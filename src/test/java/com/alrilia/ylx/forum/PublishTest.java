/*
 * Tests publishing forum questions from MainActivity's menu on the custom-question screen
 * PublishInteractionBa and the fixed-question screen PublishInteractionBa2. The tests check form
 * validation, the saved post and credit changes in the stub store, and what happens when credits
 * run short. The static helpers are shared with ThreadTest: click idles before tapping, pick sets
 * a dialog's NumberPicker wheels and confirms, pickPhoto answers the photo request with a temp
 * file, and snackbarTimesOut lets the screens finish. Each test follows the app's own path: open
 * from the menu, fill the form, submit, wait on the store, then hand the screen's result back to
 * MainActivity.
 */
package com.alrilia.ylx.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.PublishInteractionBa;
import com.alrilia.ylx.ui.activity.PublishInteractionBa2;
import com.alrilia.ylx.ui.activity.ScoreActivityList;
import com.alrilia.ylx.ui.fragment.MineFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    /** Opens the publish screen from MainActivity's menu, as the app does (request 18). */
    static <T extends Activity> T fromMenu(MainActivity main, int entry, Class<T> type) {
        // The menu opens a dialog, and the entry is looked up in the latest shown dialog, so no
        // other dialog may open between these two steps.
        click(main, R.id.main_tab_menu);
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        // The started intent must name the expected screen before Jobs.open builds it.
        Intent intent = Jobs.started(main);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Jobs.open(type, intent);
    }

    /** Opens the picker with the view, turns its wheels to the values and presses OK. */
    static void pick(Activity screen, int id, int... values) {
        // Wheels get values in the order a depth-first walk meets them; extra wheels keep their
        // values and extra values are ignored. For example, 64, 0, 0, 8, 0 set the first five
        // wheels of the birth-time picker.
        click(screen, id);
        List<View> views = new ArrayList<>();
        all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        int i = 0;
        // The i < values.length guard stops at the last value, so passing fewer values than wheels
        // is allowed.
        for (View v : views) if (v instanceof NumberPicker && i < values.length) ((NumberPicker) v).setValue(values[i++]);
        // Every Button in the dialog is clicked in walk order, so a dialog with several buttons
        // gets a tap on each.
        for (View v : views) if (v instanceof Button) v.performClick();
    }

    /** Clicks the view after letting the main looper run (ButterKnife's clicks wait for it). */
    static void click(Activity screen, int id) {
        // Nothing is idled after the tap, so the tap's posted work runs only at the caller's next
        // idle or wait.
        Jobs.idle(0);
        screen.findViewById(id).performClick();
    }

    /**
     * Adds v, then its descendants depth-first with parents before children; pick and dialogTexts
     * depend on this order.
     */
    private static void all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
    }

    /** Answers the photo picker that the screen started (request 10607) with one new picture. */
    static void pickPhoto(Activity screen, int button) throws IOException {
        click(screen, button);
        // Only the file's path is passed back, so three bytes are enough for the picture.
        File f = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        // The list of paths is returned under the "data" extra with RESULT_OK for the intent that
        // the tap started.
        shadowOf(screen).receiveResult(Jobs.started(screen), Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
    }

    /** Lets the answer that shows the snackbar land, then the snackbar time out; the publish screens then set their result and finish. */
    static void snackbarTimesOut() {
        Jobs.settle();
        // idleFor moves the looper's clock ahead by three seconds and runs the delayed messages
        // that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Joins the text of every TextView in the latest dialog, one per line, so an assertion can
     * search it and print it on failure.
     */
    private static String dialogTexts() {
        List<View> views = new ArrayList<>();
        all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        StringBuilder out = new StringBuilder();
        for (View v : views) if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        return out.toString();
    }

    /** Hands the finished screen's result back to MainActivity (which passes request 18 on to IndexFragment). */
    private static void returnTo(MainActivity main, Activity screen, Intent request) {
        // Replays the finished screen's result code and data to MainActivity for the original
        // request intent, as the system would when the screen closes.
        shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void customQuestionIsPostedThenLowCreditsGoBackToTheHomePage() throws IOException {
        Jobs.signIn("13800000001");
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        // The profile must be loaded before the screen opens; this user must then see no
        // low-credits dialog.
        assertTrue(Jobs.idleUntil(() -> MineFragment.getInstance().profile != null, 5000));
        PublishInteractionBa screen = fromMenu(main, R.id.main_menu_publish, PublishInteractionBa.class);
        // The low-credits dialog is recognised by its jfbz_close view, and none may be showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("积分不足", shown.isShowing() && shown.findViewById(R.id.jfbz_close) != null);
        }
        click(screen, R.id.publish_interactionba_enter);
        // An empty form fails first on the question type.
        assertEquals("请选择问题类型", Jobs.toast());
        // Wheel values are indexes, not amounts: setting publish_interactionba_jxjf to 0 gives the
        // post's Credit of 300 checked below.
        pick(screen, R.id.publish_interactionba_wt, 1);
        pick(screen, R.id.publish_interactionba_jxjf, 0);
        pick(screen, R.id.publish_interactionba_sr, 64, 0, 0, 8, 0);
        pick(screen, R.id.publish_interactionba_csd, 1, 0);
        EditText text = (EditText) screen.findViewById(R.id.publish_interactionba_wq_description);
        text.setText("今年事业如何？");
        // Typing @ opens the master chooser after a delay, so a second of looper time passes
        // before the chooser dialog is read.
        text.append("@");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView masters = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.ten_problem_listview);
        // Lets the chooser's list lay out, so getChildAt(0) exists.
        Jobs.idle(0);
        // Choosing the first master and confirming appends that master's name after the @, which
        // gives the post's Content its suffix and its Master entry UID "2".
        masters.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ten_problem_btn).performClick();
        pickPhoto(screen, R.id.publish_interactionba_select_pic);
        click(screen, R.id.publish_interactionba_enter);
        // The store ends with eight posts by user 1 only after this post is saved; it receives BID
        // 14.
        assertTrue(Jobs.idleUntil(() -> StubServer.store().where("bbs_posts", "UID", "1").size() == 8, 5000));
        JsonObject post = StubServer.store().find("bbs_posts", "BID", "14");
        assertEquals("今年事业如何？@张大师", post.get("Content").getAsString());
        assertEquals("2", post.getAsJsonArray("Master").get(0).getAsJsonObject().get("UID").getAsString());
        assertEquals(300, post.get("Credit").getAsInt());
        assertEquals(1, post.getAsJsonArray("ImagesList").size());
        // The 50 credits left are below the 300 that a custom question costs, which the second
        // half relies on.
        assertEquals(50, StubServer.store().find("users", "uid", "1").get("credits").getAsInt());
        snackbarTimesOut();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Once the snackbar has timed out, the screen sets RESULT_OK and finishes.
        assertTrue(screen.isFinishing());

        // 300 of the 350 credits (with the day's login credit) are spent: the next question is refused, and the home page offers credits
        screen = fromMenu(main, R.id.main_menu_publish, PublishInteractionBa.class);
        // With too few credits, the second screen closes by itself with no input and answers
        // result code 2017.
        assertTrue(Jobs.idleUntil(screen::isFinishing, 5000));
        assertEquals(2017, shadowOf(screen).getResultCode());
        // MainActivity offers credits only after it receives that result, so the result is handed
        // back here.
        returnTo(main, screen, screen.getIntent());
        assertTrue(dialogTexts(), dialogTexts().contains("积分不足"));
    }

    @Test
    public void aCustomQuestionGoesToTheGroupItWasOpenedFor() {
        Jobs.signIn("13800000001");
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        assertTrue(Jobs.idleUntil(() -> MineFragment.getInstance().profile != null, 5000));
        // Opening the screen directly with a dpid extra skips the question-type picker, and the
        // saved post must carry that value as DPID.
        PublishInteractionBa screen = Jobs.open(PublishInteractionBa.class, new Intent(main, PublishInteractionBa.class).putExtra("dpid", "2"));
        pick(screen, R.id.publish_interactionba_jxjf, 0);
        pick(screen, R.id.publish_interactionba_sr, 64, 0, 0, 8, 0);
        pick(screen, R.id.publish_interactionba_csd, 1, 0);
        ((EditText) screen.findViewById(R.id.publish_interactionba_wq_description)).setText("我们的婚期定在哪天好？");
        click(screen, R.id.publish_interactionba_enter);
        assertTrue(Jobs.idleUntil(() -> StubServer.store().find("bbs_posts", "BID", "14") != null, 5000));
        assertEquals("2", StubServer.store().find("bbs_posts", "BID", "14").get("DPID").getAsString());
    }

    @Test
    public void underThreeHundredCreditsTheCustomQuestionOffersCredits() {
        // This user has under 300 credits, so the low-credits dialog shows on opening, and its
        // goumai_jf button starts ScoreActivityList.
        Jobs.signIn("13800000099");
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        assertTrue(Jobs.idleUntil(() -> MineFragment.getInstance().profile != null, 5000));
        PublishInteractionBa screen = fromMenu(main, R.id.main_menu_publish, PublishInteractionBa.class);
        assertTrue(dialogTexts(), dialogTexts().contains("积分不足"));
        ShadowDialog.getLatestDialog().findViewById(R.id.goumai_jf).performClick();
        assertEquals(ScoreActivityList.class.getName(), Jobs.started(screen).getComponent().getClassName());
    }

    @Test
    public void fixedQuestionIsPostedThenTheSharePanelOffersCredits() {
        // This user starts with 150 credits, as the comment below counts.
        Jobs.signIn("13800000002");
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        PublishInteractionBa2 screen = fromMenu(main, R.id.main_menu_publish_fixed, PublishInteractionBa2.class);
        RecyclerView questions = (RecyclerView) screen.findViewById(R.id.rv_question);
        // Waits until six question rows are bound before choosing among them.
        assertTrue(Jobs.idleUntil(() -> questions.getChildCount() == 6, 5000));
        pick(screen, R.id.publish_interactionba_sr, 64, 0, 0, 8, 0);
        // With the birth time and place set but no question chosen, submit only shows a toast.
        pick(screen, R.id.publish_interactionba_csd, 0, 0);
        click(screen, R.id.publish_interactionba_enter);
        assertEquals("请选择问题", Jobs.toast());
        // The second row's question becomes the post's Content, and its price of 100 becomes the
        // post's Credit.
        questions.getChildAt(1).performClick();
        click(screen, R.id.publish_interactionba_enter);
        assertTrue(Jobs.idleUntil(() -> StubServer.store().find("bbs_posts", "BID", "14") != null, 5000));
        JsonObject post = StubServer.store().find("bbs_posts", "BID", "14");
        assertEquals("今年财运如何？", post.get("Content").getAsString());
        assertEquals(100, post.get("Credit").getAsInt());
        snackbarTimesOut();
        assertTrue(screen.isFinishing());

        // too few credits left (50 of 150): the screen offers sharing for credits and answers 2017
        PublishInteractionBa2 again = fromMenu(main, R.id.main_menu_publish_fixed, PublishInteractionBa2.class);
        // The result code is set asynchronously, so it is polled; after that the credits dialog is
        // the latest dialog.
        assertTrue(Jobs.idleUntil(() -> shadowOf(again).getResultCode() == 2017, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_jf).performClick();
        // The share panel is a PopupWindow and is found through the application's shadow, not the
        // activity's.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Both share targets are tapped, but only the last tap's toast is read.
        panel.getContentView().findViewById(R.id.iv_pengyouquan).performClick();
        panel.getContentView().findViewById(R.id.iv_weibo).performClick();
        assertEquals("微博分享成功", Jobs.toast());
    }
}
