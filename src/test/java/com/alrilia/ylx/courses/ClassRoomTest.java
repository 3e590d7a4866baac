/*
 * Robolectric tests of the live class room MasterClassChatActivity, which talks to the stub server
 * over a socket as well as over HTTP. enterRoom signs in, lets MainActivity cache its data, opens
 * course 1's detail, and builds the room from the Intent its enter button starts. It keeps the
 * controller in room so tearDown can destroy it. otherMember connects a raw ChatClient as uid 14
 * and stores each JSON message it hears in heard, which tests poll to see what the room broadcast.
 * The tests cover chat and tipping, a lecturer muting a member found by search, the card of a
 * deleted account, voice messages, and the extras and share panels.
 */
package com.alrilia.ylx.courses;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.database.MainDataBase;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.MasterClassChatActivity;
import com.alrilia.ylx.ui.activity.MasterClassMainDetails;
import com.alrilia.ylx.ui.activity.MasterSayList;
import com.alrilia.ylx.utils.AudioManagerUtil;
import com.alrilia.ylx.view.MyLYButton;
import com.example.administrator.socket_chat.ChatClient;
import com.example.administrator.socket_chat.chat_init.Cfg;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClassRoomTest {
    /**
     * A copy-on-write list, so the polls can stream it while the socket client's callback keeps
     * adding to it.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * Stays null unless otherMember ran; tearDown closes it only when set.
     */
    private ChatClient other;
    /**
     * Set only once enterRoom builds the room, so tests that fail earlier leave it null.
     */
    private ActivityController<MasterClassChatActivity> room;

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
        // the room closes its socket when destroyed, so no line of this test reaches the next one's main looper
        if (room != null) room.destroy();
        Jobs.settle();
    }

    /** The home tab keeps the socket address in the cache; then the course detail opens the room. */
    private MasterClassChatActivity enterRoom(String cellphone) {
        Jobs.signIn(cellphone);
        Jobs.newStart();
        Jobs.open(MainActivity.class, new Intent());
        // The room's socket address comes from this cached IndexFragment entry, so the detail
        // opens only once the entry exists.
        assertTrue(Jobs.idleUntil(() -> new MainDataBase().getMainData("IndexFragment", null) != null, 5000));
        MasterClassMainDetails detail = Jobs.open(MasterClassMainDetails.class, new Intent().putExtra("KEY", "1"));
        // The enter button is tapped only after the detail shows the 进入直播间 label.
        assertTrue(Jobs.waitForText(detail, "进入直播间"));
        click(detail.findViewById(R.id.enter));
        Intent room = Jobs.started(detail);
        assertEquals(MasterClassChatActivity.class.getName(), room.getComponent().getClassName());
        // Built with Robolectric directly, rather than through Jobs.open, so the controller is
        // kept for destroy in tearDown.
        this.room = Robolectric.buildActivity(MasterClassChatActivity.class, room).setup();
        MasterClassChatActivity screen = this.room.get();
        // The room is ready once its history shows the 下面进入答疑环节。 row.
        assertTrue(Jobs.waitForText(screen, "下面进入答疑环节。"));
        return screen;
    }

    /** A second member (uid 14) in the room through the raw socket client. */
    private void otherMember() {
        // course_host is stored as host:port; the port part is parsed as an int.
        String[] host = StubServer.store().table("system").get(0).get("course_host").getAsString().split(":");
        other = new ChatClient(host[0], Integer.parseInt(host[1]), json -> heard.add(json));
        other.connect("1", "14");
        // The join is confirmed once any heard message carries uid 14.
        assertTrue(Jobs.idleUntil(() -> heard.stream().anyMatch(j -> j.contains("\"uid\":\"14\"")), 5000));
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void membersTalkOverTheSocketAndSeeTheHistory() {
        MasterClassChatActivity screen = enterRoom("13800000001");
        otherMember();
        // The member chat view shows its stored question.
        click(screen.findViewById(R.id.user_chat_button));
        assertTrue(Jobs.waitForText(screen, "请问日柱代表什么？"));
        // An empty send only shows the 请输入内容 toast.
        click(screen.findViewById(R.id.send_message_layout));
        assertEquals("请输入内容", Jobs.toast());
        type(screen, R.id.master_class_chat_edittext, "老师讲得真好");
        click(screen.findViewById(R.id.send_message_layout));
        assertTrue(Jobs.waitForText(screen, "老师讲得真好"));
        // The typed text must both appear on screen and reach the other member with code
        // Cfg.SEND_TEXT.
        assertTrue(Jobs.idleUntil(() -> heard.stream().anyMatch(j -> j.contains("老师讲得真好")
                && j.contains("\"code\":" + Cfg.SEND_TEXT)), 5000));
        // A text sent by the other member must appear in the room.
        other.send("{\"code\":" + Cfg.SEND_TEXT + ",\"content\":\"我也这么觉得\"}");
        assertTrue(Jobs.waitForText(screen, "我也这么觉得"));

        click(screen.findViewById(R.id.user_header_layout));
        assertTrue(Jobs.waitForText(screen, "请问我今年运势如何？"));

        click(screen.findViewById(R.id.shang));
        Jobs.settle(); // the tip list's answer lands, so the dialog shown last is the tip dialog and not the loading one
        assertTrue(Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        // Confirming the tip charges user 1, whose seeded balance is 500, and the room then
        // broadcasts a 赞赏了讲师 message.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Jobs.idleUntil(() -> "赞赏成功".equals(Jobs.toast()), 5000));
        assertTrue(StubServer.store().find("users", "uid", "1").get("balance").getAsDouble() < 500);
        assertTrue(Jobs.idleUntil(() -> heard.stream().anyMatch(j -> j.contains("赞赏了讲师")), 5000));
    }

    @Test
    public void theLecturerMutesAMemberFoundBySearch() {
        // The lecturer account, since only it gets the mute action on a member's card.
        MasterClassChatActivity screen = enterRoom("13800000002");
        otherMember();
        click(screen.findViewById(R.id.user_header_layout));
        Jobs.settle(); // the panel's list lands first, so that it does not replace the search's answer
        RecyclerView users = screen.findViewById(R.id.user_list);
        // The current adapter is kept so that the search result can be detected as a different
        // adapter instance.
        RecyclerView.Adapter<?> panel = users.getAdapter();
        type(screen, R.id.master_class_chat_search_edittext, "李大师");   // a user, but not of this class
        click(screen.findViewById(R.id.master_class_chat_search));
        assertTrue(Jobs.idleUntil(() -> users.getAdapter() != panel, 5000));
        // A user outside this class yields an empty list.
        assertEquals(0, users.getAdapter().getItemCount());
        type(screen, R.id.master_class_chat_search_edittext, "小红");
        click(screen.findViewById(R.id.master_class_chat_search));
        assertTrue(Jobs.idleUntil(() -> Jobs.texts(screen).contains("小红") && users.getChildCount() == 1, 5000));
        click(users.getChildAt(0));
        // Mute is tapped only after the card's progress layout is gone, that is, once the member's
        // data has loaded.
        Dialog card = ShadowDialog.getLatestDialog();
        View mute = card.findViewById(R.id.do_not_bb);
        assertTrue(Jobs.idleUntil(() -> card.findViewById(R.id.progress_bar_layout).getVisibility() == View.GONE, 5000));
        click(mute);
        assertTrue(Jobs.idleUntil(() -> "已禁言".equals(Jobs.toast()), 5000));
        // The attendance record CAID 2 now holds Power 2, and the other member hears a
        // Cfg.INACTIVE message.
        assertEquals(2, StubServer.store().find("course_attends", "CAID", "2").get("Power").getAsInt());
        assertTrue(Jobs.idleUntil(() -> heard.stream().anyMatch(j -> j.contains("\"code\":" + Cfg.INACTIVE)), 5000));

        // The lecturer's own card opens MasterSayList for muid 2.
        click(screen.findViewById(R.id.master_header));
        Dialog master = ShadowDialog.getLatestDialog();
        click(master.findViewById(R.id.dss));
        Intent say = Jobs.started(screen);
        assertEquals(MasterSayList.class.getName(), say.getComponent().getClassName());
        assertEquals("2", say.getStringExtra("muid"));
    }

    @Test
    public void theCardOfAMemberWhoseAccountIsGoneCloses() {
        MasterClassChatActivity screen = enterRoom("13800000002");
        click(screen.findViewById(R.id.user_header_layout));
        Jobs.settle(); // the panel's list lands first, so that it does not replace the search's answer
        RecyclerView users = screen.findViewById(R.id.user_list);
        type(screen, R.id.master_class_chat_search_edittext, "小红");
        click(screen.findViewById(R.id.master_class_chat_search));
        assertTrue(Jobs.idleUntil(() -> Jobs.texts(screen).contains("小红") && users.getChildCount() == 1, 5000));
        // The account is deleted after its row is shown but before the tap, so the card's fetch
        // finds no user.
        StubServer.store().delete("users", "uid", "14");
        click(users.getChildAt(0));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(Jobs.idleUntil(() -> "用户不存在".equals(Jobs.toast()), 5000));
        assertFalse(card.isShowing());   // no action of the card runs without the member's data
    }

    @Test
    public void theLecturerSpeaksByVoiceAndTheRowPlays() throws Exception {
        MasterClassChatActivity screen = enterRoom("13800000002");
        otherMember();
        // Switching to recording mode shows the record button.
        click(screen.findViewById(R.id.recording_layout));
        MyLYButton button = screen.findViewById(R.id.my_ly_button);
        assertTrue(button.isShown());
        // the recording itself is the device's; the button hands over its file as when the finger is lifted
        File voice = File.createTempFile("voice", ".amr");
        // Only a few bytes are written: the test needs a file to hand over, not playable audio.
        Files.write(voice.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n'});
        // The listener is a private field with no public trigger, so reflection invokes it with
        // the file path and a duration of 5300.
        Field listener = MyLYButton.class.getDeclaredField("recordingListener");
        listener.setAccessible(true);
        ((MyLYButton.OnRecordingSuccess) listener.get(button)).onRecordingSuccess(voice.getPath(), 5300);
        // The 5300 duration ends up as audioTime 5 in the broadcast and as the label 5″ on screen,
        // with item type 4 and code Cfg.SEND_IMG.
        assertTrue(Jobs.idleUntil(() -> heard.stream().anyMatch(j -> j.contains("\"code\":" + Cfg.SEND_IMG)
                && j.contains("\"itemType\":4") && j.contains("\"audioTime\":5")), 5000));
        assertTrue(Jobs.waitForText(screen, "5″"));

        // The newest voice row in the store gives the stored content. The app's own Cfg is written
        // out in full because the socket library's Cfg is the imported one.
        List<JsonObject> rows = StubServer.store().where("course_chat", "itemType", "4");
        String url = com.alrilia.ylx.cfg.Cfg.GetImageUrl(rows.get(rows.size() - 1).get("content").getAsString());
        // Registers a 5300 duration with no preparation delay for that URL, so ShadowMediaPlayer
        // can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5300, 0));
        List<View> plays = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), R.id.play, plays);
        // The last shown play view belongs to the newest row.
        click(plays.get(plays.size() - 1));
        Field field = AudioManagerUtil.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        // The player is a static field of AudioManagerUtil, hence get(null).
        MediaPlayer player = (MediaPlayer) field.get(null);
        assertTrue(Jobs.idleUntil(player::isPlaying, 2000));
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
    }

    /**
     * Collects every shown view with the id, in layout order, and stops descending at any hidden
     * view.
     */
    private static void collect(View view, int id, List<View> out) {
        if (!view.isShown()) return;
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void theExtrasPanelOpensAndTheRoomIsShared() {
        MasterClassChatActivity screen = enterRoom("13800000001");
        click(screen.findViewById(R.id.master_extra));
        Dialog extra = ShadowDialog.getLatestDialog();
        ArrayList<View> more = new ArrayList<>();
        extra.getWindow().getDecorView().findViewsWithText(more, "更多", View.FIND_VIEWS_WITH_TEXT);
        // The extras dialog must be showing with exactly one 更多 entry.
        assertTrue(extra.isShowing() && more.size() == 1);
        // Dismissing it first makes the share chooser the latest dialog.
        extra.dismiss();
        click(screen.findViewById(R.id.chat_share));
        // The first share target must report 分享到Wechat成功! and log exactly one share with model
        // MasterClassDetails.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertTrue(Jobs.idleUntil(() -> "分享到Wechat成功!".equals(Jobs.toast()), 5000));
        assertTrue(Jobs.idleUntil(() -> StubServer.store().where("share_log", "model", "MasterClassDetails").size() == 1, 5000));
    }
}
