package com.alrilia.ylx.courses;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.database.MainDataBase;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.MasterClassChatActivity;
import com.alrilia.ylx.ui.activity.MasterClassMainDetails;
import com.alrilia.ylx.ui.activity.MasterSayList;
import com.example.administrator.socket_chat.ChatClient;
import com.example.administrator.socket_chat.chat_init.Cfg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClassRoomTest {
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private ChatClient other;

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
        if (other != null) other.close();
    }

    /** The home tab keeps the socket address in the cache; then the course detail opens the room. */
    private MasterClassChatActivity enterRoom(String cellphone) {
        Jobs.signIn(cellphone);
        Jobs.newStart();
        Jobs.open(MainActivity.class, new Intent());
        assertTrue(Jobs.idleUntil(() -> new MainDataBase().getMainData("IndexFragment", null) != null, 5000));
        MasterClassMainDetails detail = Jobs.open(MasterClassMainDetails.class, new Intent().putExtra("KEY", "1"));
        assertTrue(Jobs.waitForText(detail, "进入直播间"));
        click(detail.findViewById(R.id.enter));
        Intent room = Jobs.started(detail);
        assertEquals(MasterClassChatActivity.class.getName(), room.getComponent().getClassName());
        MasterClassChatActivity screen = Jobs.open(MasterClassChatActivity.class, room);
        assertTrue(Jobs.waitForText(screen, "下面进入答疑环节。"));
        return screen;
    }

    /** A second member (uid 14) in the room through the raw socket client. */
    private void otherMember() {
        String[] host = StubServer.store().table("system").get(0).get("course_host").getAsString().split(":");
        other = new ChatClient(host[0], Integer.parseInt(host[1]), json -> heard.add(json));
        other.connect("1", "14");
        assertTrue(Jobs.idleUntil(() -> heard.stream().anyMatch(j -> j.contains("\"uid\":\"14\"")), 5000));
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void membersTalkOverTheSocketAndSeeTheHistory() {
        MasterClassChatActivity screen = enterRoom("13800000001");
        otherMember();
        click(screen.findViewById(R.id.user_chat_button));
        assertTrue(Jobs.texts(screen).contains("请问日柱代表什么？"));
        click(screen.findViewById(R.id.send_message_layout));
        assertEquals("请输入内容", Jobs.toast());
        type(screen, R.id.master_class_chat_edittext, "老师讲得真好");
        click(screen.findViewById(R.id.send_message_layout));
        assertTrue(Jobs.waitForText(screen, "老师讲得真好"));
        assertTrue(Jobs.idleUntil(() -> heard.stream().anyMatch(j -> j.contains("老师讲得真好")
                && j.contains("\"code\":" + Cfg.SEND_TEXT)), 5000));
        other.send("{\"code\":" + Cfg.SEND_TEXT + ",\"content\":\"我也这么觉得\"}");
        assertTrue(Jobs.waitForText(screen, "我也这么觉得"));

        click(screen.findViewById(R.id.user_header_layout));
        assertTrue(Jobs.waitForText(screen, "请问我今年运势如何？"));

        click(screen.findViewById(R.id.shang));
        assertTrue(Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Jobs.idleUntil(() -> "赞赏成功".equals(Jobs.toast()), 5000));
        assertTrue(StubServer.store().find("users", "uid", "1").get("balance").getAsDouble() < 500);
        assertTrue(Jobs.idleUntil(() -> heard.stream().anyMatch(j -> j.contains("赞赏了讲师")), 5000));
    }

    @Test
    public void theLecturerMutesAMemberFoundBySearch() {
        MasterClassChatActivity screen = enterRoom("13800000002");
        otherMember();
        click(screen.findViewById(R.id.user_header_layout));
        type(screen, R.id.master_class_chat_search_edittext, "小红");
        click(screen.findViewById(R.id.master_class_chat_search));
        RecyclerView users = screen.findViewById(R.id.user_list);
        assertTrue(Jobs.idleUntil(() -> Jobs.texts(screen).contains("小红") && users.getChildCount() == 1, 5000));
        click(users.getChildAt(0));
        Dialog card = ShadowDialog.getLatestDialog();
        View mute = card.findViewById(R.id.do_not_bb);
        assertTrue(Jobs.idleUntil(() -> card.findViewById(R.id.progress_bar_layout).getVisibility() == View.GONE, 5000));
        click(mute);
        assertTrue(Jobs.idleUntil(() -> "已禁言".equals(Jobs.toast()), 5000));
        assertEquals(2, StubServer.store().find("course_attends", "CAID", "2").get("Power").getAsInt());
        assertTrue(Jobs.idleUntil(() -> heard.stream().anyMatch(j -> j.contains("\"code\":" + Cfg.INACTIVI)), 5000));

        click(screen.findViewById(R.id.master_header));
        Dialog master = ShadowDialog.getLatestDialog();
        click(master.findViewById(R.id.dss));
        Intent say = Jobs.started(screen);
        assertEquals(MasterSayList.class.getName(), say.getComponent().getClassName());
        assertEquals("2", say.getStringExtra("muid"));
    }
}
