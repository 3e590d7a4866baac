/*
 * Robolectric tests of entry 15's reply thread: its user asks a follow-up in text, a master
 * answers by voice, and the entry's photos are laid out in rows. entry() reads the row afresh from
 * StubServer's store on each call, so the waits see the server's changes to IsAsk and IsAppend.
 * Jobs.server() runs before each test and Jobs.settle() after it.
 */
package com.alrilia.ylx.tests;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.ui.activity.TcAnserUserMasterActivity;
import com.alrilia.ylx.utils.UserHelp;
import com.alrilia.ylx.view.MyLYButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReplyThreadTest {
    @Before
    public void setUp() {
        Jobs.server();
    }

    @After
    public void tearDown() {
        Jobs.settle();
    }

    private static JsonObject entry() {
        return StubServer.store().find("topic_joins", "ID", "15");
    }

    @Test
    public void theUserAsksAgainAndTheMasterAnswersByVoice() throws Exception {
        Jobs.signIn("13800000099");
        TcAnserUserMasterActivity user = Jobs.open(TcAnserUserMasterActivity.class, new Intent().putExtra("id", "15"));
        assertTrue(Jobs.waitForText(user, "手相看财运"));
        user.findViewById(R.id.send_text).performClick();
        // An empty input is refused with a toast.
        assertEquals("请输入要发送的内容", Jobs.toast());
        ((EditText) user.findViewById(R.id.input_content)).setText("什么时候能见效？");
        user.findViewById(R.id.send_text).performClick();
        // Sending sets IsAsk to 1 on the entry, and the question then appears in the thread.
        assertTrue(Jobs.idleUntil(() -> entry().get("IsAsk").getAsInt() == 1, 5000));
        assertTrue(Jobs.waitForText(user, "什么时候能见效？"));

        Jobs.signIn("13800000003");
        UserHelp.setUtype(2);   // as MineFragment does from the profile
        TcAnserUserMasterActivity master = Jobs.open(TcAnserUserMasterActivity.class, new Intent().putExtra("id", "15"));
        assertTrue(Jobs.waitForText(master, "什么时候能见效？"));
        // The master's thread must show the recording bar; the message prints the texts and its
        // visibility on failure.
        assertTrue(Jobs.texts(master) + master.findViewById(R.id.recording_layout).getVisibility(), master.findViewById(R.id.recording_layout).isShown());
        // the recording itself is the device's; the button hands over its file as when the finger is lifted
        File voice = File.createTempFile("voice", ".amr");
        // The six bytes are the AMR header "#!AMR\n", so the temp file reads as an AMR recording.
        Files.write(voice.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n'});
        MyLYButton button = (MyLYButton) master.findViewById(R.id.my_ly_button);
        // The listener is a private field of MyLYButton, reached by reflection and called with the
        // file and a length of 5300 ms.
        Field f = MyLYButton.class.getDeclaredField("recordingListener");
        f.setAccessible(true);
        ((MyLYButton.OnRecordingSuccess) f.get(button)).onRecordingSuccess(voice.getPath(), 5300);
        // The voice answer sets IsAppend to 1; on failure the message shows the latest toast.
        assertTrue(Jobs.toast(), Jobs.idleUntil(() -> entry().get("IsAppend").getAsInt() == 1, 5000));
        JsonObject last = null;
        // Keeps the last message row of entry 15 in store order, the one just added.
        for (JsonObject m : StubServer.store().where("topic_messages", "ID", "15")) last = m;
        // 5300 ms are stored as "5", whole seconds with the fraction dropped.
        assertEquals("5", last.get("AudioTime").getAsString());
        assertTrue(last.get("Text").getAsString().endsWith(".amr"));
    }

    @Test
    public void fivePhotosOfAnEntryLieInThreeRows() {
        JsonArray images = new JsonArray();
        for (int i = 1; i <= 5; i++) images.add("http://api.service.example/uploads/hand15_" + i + ".png");
        // Replaces entry 15's Images with the five URLs.
        entry().add("Images", images);
        Jobs.signIn("13800000099");
        TcAnserUserMasterActivity user = Jobs.open(TcAnserUserMasterActivity.class, new Intent().putExtra("id", "15"));
        assertTrue(Jobs.waitForText(user, "手相看财运"));
        ViewGroup photos = user.findViewById(R.id.theme_item_image_layout);
        assertEquals(5, photos.getChildCount());
        // The photos sit in a FrameLayout placed by top margins, two to a row: with a row step m,
        // children 0 to 4 get 0, 0, m, m, 2m.
        int row = ((FrameLayout.LayoutParams) photos.getChildAt(2).getLayoutParams()).topMargin;
        assertTrue(row > 0);
        assertEquals(row, ((FrameLayout.LayoutParams) photos.getChildAt(3).getLayoutParams()).topMargin);
        assertEquals(2 * row, ((FrameLayout.LayoutParams) photos.getChildAt(4).getLayoutParams()).topMargin);
    }
}
