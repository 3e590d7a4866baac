/*
 * Robolectric tests of one-to-one chat on ChatActivity, driven through the EMClient chat manager.
 * Incoming messages are injected with receive, and outgoing ones are read back as the
 * conversation's last message. Taps go through click, which runs the main looper after each one;
 * views without ids are found by type with find, or by text with findViewsWithText. The tests
 * cover the conversation list, an input locked when no order is in progress, a tip order leading
 * to PayActivity, the FAQ panel's tabs, and a master inviting a review.
 */
package com.alrilia.ylx.courses;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.ChatActivity;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.MyOrderList;
import com.alrilia.ylx.ui.activity.PayActivity;
import com.alrilia.ylx.utils.UserHelp;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /** A tap, then the main looper runs (ButterKnife lets the next tap through only after that). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    /**
     * Depth-first search that returns the first shown view of the type, visiting children in index
     * order. isShown also checks ancestors, so nothing inside a hidden group is returned. Returns
     * null when there is no match.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(Activity screen, Class<T> type) {
        return find(screen.getWindow().getDecorView(), type);
    }

    /**
     * Builds a text message addressed to "1", sets its sender to from, and hands it to the chat
     * manager as if it had arrived. The request attribute marks the review invitation, which the
     * open chat turns into a dialog.
     */
    private static void receive(String from, String text, boolean request) {
        EMMessage message = EMMessage.createTxtSendMessage(text, "1");
        message.setFrom(from);
        if (request) message.setAttribute("request", true);
        EMClient.getInstance().chatManager().receiveMessage(message);
    }

    @Test
    public void aConversationOpensTheChatThatSendsAndLinksToOrders() {
        Jobs.signIn("13800000001");
        RuntimeEnvironment.getApplication().onCreate();   // a new start: the app starts the chat service again
        // The message arrives before the new start and before MainActivity exists, so the message
        // tab has to list it from what the chat manager kept.
        receive("2", "你好，订单已收到", false);
        Jobs.newStart();
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.main_tab_message));
        Jobs.idle(300);
        // The conversation row reads as sender, then a full-width colon, then the text:
        // 2：你好，订单已收到.
        ListView conversations = find(main, ListView.class);
        assertTrue(Jobs.texts(main).contains("2：你好，订单已收到"));
        conversations.performItemClick(null, 0, 0);
        Intent intent = Jobs.started(main);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());

        ChatActivity chat = Jobs.open(ChatActivity.class, intent);
        // With an order in progress, the chat shows the 订单进行中 notice and leaves the input enabled.
        assertTrue(Jobs.waitForText(chat, "订单进行中，请围绕订单内容沟通"));
        EditText input = find(chat, EditText.class);
        assertTrue(input.isEnabled());
        input.setText("大师，我想问问事业");
        ArrayList<View> sent = new ArrayList<>();
        // The send button has no id used here, so it is found by its 发送 text.
        input.getRootView().findViewsWithText(sent, "发送", View.FIND_VIEWS_WITH_TEXT);
        click(sent.get(0));
        assertTrue(Jobs.waitForText(chat, "大师，我想问问事业"));
        EMMessage last = EMClient.getInstance().chatManager().getConversation("2").getLastMessage();
        assertEquals("大师，我想问问事业", ((EMTextMessageBody) last.getBody()).getMessage());
        assertEquals("1", last.getFrom());   // the chat's signed-in user: its account outlived the new start

        receive("2", "请对我的服务进行评价并晒单（点击进行评价）", true);
        assertTrue(Jobs.waitForText(chat, "请对我的服务进行评价并晒单（点击进行评价）"));
        // The request message opens a dialog. Its positive button starts MyOrderList at position
        // 1, the same list the jxz entry opens on the mine tab.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent orders = Jobs.started(chat);
        assertEquals(MyOrderList.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("position", -1));
    }

    @Test
    public void withoutAnOrderInProgressTheInputIsLocked() {
        Jobs.signIn("13800000001");
        // Partner "3" has no order in progress with this user.
        ChatActivity chat = Jobs.open(ChatActivity.class, new Intent().putExtra("KEY", "3"));
        Jobs.idle(1000);
        EditText input = find(chat, EditText.class);
        // The hint is polled rather than read once, and the input must end up disabled.
        assertTrue(Jobs.idleUntil(() -> "当前没有进行中的订单，下单后才可以发送消息".equals(String.valueOf(input.getHint())), 5000));
        assertFalse(input.isEnabled());
    }

    @Test
    public void theTipItemOpensThePaymentOfATipOrder() {
        Jobs.signIn("13800000001");
        // Partner "2" offers the tip item found by its 赞赏 text.
        ChatActivity chat = Jobs.open(ChatActivity.class, new Intent().putExtra("KEY", "2"));
        ArrayList<View> tip = new ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(tip, "赞赏", View.FIND_VIEWS_WITH_TEXT);
        click(tip.get(0));
        // In the sheet, the third radio button picks the amount that the store later records as
        // 10, together with the typed message.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RadioGroup) sheet.findViewById(R.id.rgMoney)).getChildAt(2).performClick();
        ((EditText) sheet.findViewById(R.id.editText)).setText("谢谢大师");
        click(sheet.findViewById(R.id.btn_enter));
        // A one-element array lets the lambda keep the Intent it finally sees. Jobs.started is
        // polled because the tip order is created on the server before payment starts.
        Intent[] pay = new Intent[1];
        assertTrue(Jobs.idleUntil(() -> (pay[0] = Jobs.started(chat)) != null, 5000));
        assertEquals(PayActivity.class.getName(), pay[0].getComponent().getClassName());
        // The doid extra locates the new order, which must be of Type DS for master 2 with the
        // chosen amount and message.
        JsonObject order = StubServer.store().find("orders", "DOID", pay[0].getStringExtra("doid"));
        assertEquals("DS", order.get("Type").getAsString());
        assertEquals("2", order.get("MUID").getAsString());
        assertEquals(10, order.get("Amount").getAsInt());
        assertEquals("谢谢大师", order.get("Content").getAsString());
    }

    @Test
    public void aTabOfTheFaqPanelWithoutAPageIsLeftAlone() {
        Jobs.signIn("13800000001");
        // The admin partner shows the FAQ panel with its tabs and web view.
        ChatActivity chat = Jobs.open(ChatActivity.class, new Intent().putExtra("KEY", "admin"));
        assertTrue(Jobs.waitForText(chat, "如何申请退款？"));
        View panel = chat.findViewById(R.id.autoReply);
        WebView page = panel.findViewById(R.id.webview);
        // Tab two loads its own FAQ page.
        click(panel.findViewById(R.id.two));
        assertEquals("http://wap.app-service.example/faq/2", shadowOf(page).getLastLoadedUrl());
        click(panel.findViewById(R.id.four));   // the seed has three pages
        // Tab four has no page, so the web view keeps tab two's page and tab two stays selected.
        assertEquals("http://wap.app-service.example/faq/2", shadowOf(page).getLastLoadedUrl());
        assertTrue(panel.findViewById(R.id.two).isSelected());
    }

    @Test
    public void aMasterOfflineInvitesAReview() {
        Jobs.signIn("13800000002");
        Jobs.open(MainActivity.class, new Intent());
        assertTrue(Jobs.idleUntil(UserHelp::isMaster, 5000));   // the mine tab keeps the role
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);   // the chat status is never fetched
        // The master opens the chat with user "1".
        ChatActivity chat = Jobs.open(ChatActivity.class, new Intent().putExtra("KEY", "1"));
        ArrayList<View> invite = new ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(invite, "邀请评价", View.FIND_VIEWS_WITH_TEXT);
        click(invite.get(0));
        // The invite sends the same text as the review prompt, marked with request set to true,
        // into conversation "1".
        EMMessage last = EMClient.getInstance().chatManager().getConversation("1").getLastMessage();
        assertEquals("请对我的服务进行评价并晒单（点击进行评价）", ((EMTextMessageBody) last.getBody()).getMessage());
        assertTrue(last.getBooleanAttribute("request", false));
    }
}
