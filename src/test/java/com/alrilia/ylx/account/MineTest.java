/*
 * Robolectric tests of the "mine" tab of MainActivity against the stub server. Each test signs in
 * a seeded cellphone through openMine, taps views inside MineFragment's root view, and checks
 * either the Intent that the tap started or the record that StubServer.store() holds afterwards.
 * click and opens are the shared path: tap, a short idle, then read the Intent that Jobs.started
 * reports for main. SettingTest reuses openMine to reach its own screen.
 */
package com.alrilia.ylx.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;

import com.alrilia.ylx.Jobs;
import com.alrilia.ylx.R;
import com.alrilia.ylx.bean.Profile;
import com.alrilia.ylx.ui.activity.CWLogActivityList;
import com.alrilia.ylx.ui.activity.CsActivity;
import com.alrilia.ylx.ui.activity.CzActivity;
import com.alrilia.ylx.ui.activity.FXZMyWebViewActivity;
import com.alrilia.ylx.ui.activity.FollowFlashOverActivity;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.MyActivi;
import com.alrilia.ylx.ui.activity.MyInfoUpdateActivity;
import com.alrilia.ylx.ui.activity.MyInteractionBa;
import com.alrilia.ylx.ui.activity.MyOrderList;
import com.alrilia.ylx.ui.activity.MyTcActivity;
import com.alrilia.ylx.ui.activity.MyWebViewActivity;
import com.alrilia.ylx.ui.activity.ScoreActivityList;
import com.alrilia.ylx.ui.activity.SettingActivity;
import com.alrilia.ylx.ui.activity.SignActivity;
import com.alrilia.ylx.ui.activity.YhqActivity;
import com.alrilia.ylx.ui.activity.ZzsActivity;
import com.alrilia.ylx.ui.fragment.MineFragment;
import com.google.gson.JsonObject;
import com.wq.photo.MediaChoseActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" tab: profile, balance, credits, its entries, the avatar, and MyInfoUpdateActivity. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Runs before each test, ahead of any screen it builds or any StubServer.store() lookup it
     * makes.
     */
    @Before
    public void setUp() {
        Jobs.server();
    }

    /**
     * JUnit runs this after every test, including one whose assertion failed.
     */
    @After
    public void tearDown() {
        Jobs.settle();
    }
    /** Opens MainActivity on the "mine" tab and waits for the profile. */
    static MainActivity openMine(String cellphone) {
        Jobs.newStart();
        Jobs.signIn(cellphone);
        MainActivity main = Jobs.open(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_mine).performClick();
        // MineFragment is reached through its static getInstance(), and its profile field is
        // polled until it is non-null. The assertion fails if that has not happened within the
        // 5000 passed to idleUntil.
        assertTrue(Jobs.idleUntil(() -> MineFragment.getInstance().profile != null, 5000));
        // An extra idle of 200 after the profile appears, before callers read texts or tap views.
        Jobs.idle(200);
        return main;
    }

    /**
     * Returns whatever Jobs.started reports after the tap. Callers read its component and extras
     * directly, so a tap that starts no activity makes them fail on the returned value.
     */
    private static Intent click(MainActivity main, int id) {
        MineFragment.getInstance().getView().findViewById(id).performClick();
        Jobs.idle(100);
        return Jobs.started(main);
    }

    /**
     * Compares class names because the started Intent's component holds a name, not a Class.
     */
    private static void opens(MainActivity main, int id, Class<? extends Activity> screen) {
        assertEquals(screen.getName(), click(main, id).getComponent().getClassName());
    }

    @Test
    public void profileAndEntries() {
        // Seeded user 13800000001 shows nickname 小明, 350 credits and a balance of 500.0, as the
        // next asserts expect.
        MainActivity main = openMine("13800000001");
        String shown = Jobs.texts(main);
        assertTrue(shown, shown.contains("小明") && shown.contains("积分350") && shown.contains("余额\u00a5500.0"));
        assertTrue(shown, shown.contains("大师入驻") && shown.contains("分销中心") && shown.contains("收藏列表") && shown.contains("我的专题帖"));

        // Each order entry opens MyOrderList with position equal to its index here: dfk 0, jxz 1,
        // ywc 2, all_order 3. The -1 default makes a missing extra fail.
        int[] orders = {R.id.dfk, R.id.jxz, R.id.ywc, R.id.all_order};
        for (int i = 0; i < orders.length; i++) {
            Intent next = click(main, orders[i]);
            assertEquals(MyOrderList.class.getName(), next.getComponent().getClassName());
            assertEquals(i, next.getIntExtra("position", -1));
        }
        Intent next = click(main, R.id.mine_my_score_layout);
        assertEquals(ScoreActivityList.class.getName(), next.getComponent().getClassName());
        assertEquals(350, next.getIntExtra("KEY", 0));
        // For this account the balance entry opens CzActivity with the balance as a float extra.
        // The master account takes another route, which is checked in masterBalanceOpensTheLedger.
        next = click(main, R.id.mine_ye_layout);
        assertEquals(CzActivity.class.getName(), next.getComponent().getClassName());
        // The float is compared with a 0.001 tolerance.
        assertEquals(500f, next.getFloatExtra("KEY", 0), 0.001);
        // The whole Profile travels as a Serializable under KEY, so the edit screen starts with
        // the fetched data.
        next = click(main, R.id.go_my_info_update);
        assertEquals(MyInfoUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("小明", ((Profile) next.getSerializableExtra("KEY")).getNickName());
        opens(main, R.id.mine_my_tz, MyInteractionBa.class);
        opens(main, R.id.mine_my_sc_layout, MyTcActivity.class);
        opens(main, R.id.mine_my_gz_layout, FollowFlashOverActivity.class);
        opens(main, R.id.mine_my_cs_layout, CsActivity.class);
        opens(main, R.id.mine_my_zt_layout, MyActivi.class);
        opens(main, R.id.mine_yhq_layout, YhqActivity.class);
        opens(main, R.id.mine_my_ds_say, ZzsActivity.class);
        // The web entries carry both a url and a title extra, and each title matches the label
        // checked in shown above.
        next = click(main, R.id.mine_my_ds_in);
        assertEquals(MyWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://wap.app-service.example/join", next.getStringExtra("url"));
        assertEquals("大师入驻", next.getStringExtra("title"));
        next = click(main, R.id.app_tj);
        assertEquals(FXZMyWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://wap.app-service.example/fx", next.getStringExtra("url"));
        assertEquals("分销中心", next.getStringExtra("title"));
        opens(main, R.id.title_navigation_layout, SignActivity.class);
        opens(main, R.id.rightImage_layout, SettingActivity.class);
        // The share entry starts no activity. Instead it shows a dialog, so click's returned
        // Intent is ignored and the latest AlertDialog is checked.
        click(main, R.id.mine_my_share);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void masterBalanceOpensTheLedger() {
        // 13800000002 is the master account (muid 2 in SettingTest). For it, the balance entry
        // opens CWLogActivityList instead of CzActivity.
        MainActivity main = openMine("13800000002");
        opens(main, R.id.mine_ye_layout, CWLogActivityList.class);
    }

    @Test
    public void avatarIsPickedAndUploaded() throws IOException {
        MainActivity main = openMine("13800000001");
        // The header tap starts the media picker for a result. The request code 10607 is checked
        // here, and the result is delivered back against pick.intent further down.
        MineFragment.getInstance().getView().findViewById(R.id.mine_header_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaChoseActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(10607, pick.requestCode);

        // A real JPEG is written before the picker activity is set up; the test then taps item 0
        // of the picker's list.
        write(new File(main.getExternalFilesDir(null), "head.jpg"));
        MediaChoseActivity picker = Robolectric.buildActivity(MediaChoseActivity.class, pick.intent).setup().get();
        // The list is reached by position: first child of the first child of the content view. A
        // change to the picker's layout breaks this path.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        // Picking starts uCrop for a result, with an X aspect ratio of 1 and a compression quality
        // of 40.
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(1f, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(40, crop.intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 0));
        // uCrop itself never runs. The test writes an image at the output URI and hands the picker
        // an OK result carrying that URI, as the crop activity would.
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        write(new File(cropped.getPath()));
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver results by itself, so the picker's own result code and
        // Intent are forwarded to main against the original pick intent.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The polls below re-read fields of this same JsonObject, so they depend on the store
        // updating that object in place.
        JsonObject user = StubServer.store().find("users", "uid", "1");
        // First the stored head must move away from its seed value ending in u1.png; then the
        // fragment's profile must show that same stored URL.
        assertTrue(Jobs.idleUntil(() -> !user.get("head").getAsString().endsWith("u1.png"), 5000));
        assertTrue(Jobs.idleUntil(() -> user.get("head").getAsString().equals(MineFragment.getInstance().profile.getPhotoURL()), 5000));
    }

    /**
     * Writes an 8x8 ARGB bitmap compressed as JPEG at quality 90. try-with-resources closes the
     * stream even if compress throws.
     */
    private static void write(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void infoUpdateEditsEachField() {
        MainActivity main = openMine("13800000001");
        // The edit screen is built from the Intent that the mine tab's tap started, so it receives
        // the Profile extra.
        MyInfoUpdateActivity screen = Jobs.open(MyInfoUpdateActivity.class, click(main, R.id.go_my_info_update));
        JsonObject user = StubServer.store().find("users", "uid", "1");
        EditText nickname = (EditText) screen.findViewById(R.id.info_nickname);
        // An empty nickname is rejected with the 请输入昵称 toast; the valid 明明 is then saved and
        // polled for in the store.
        nickname.setText("");
        screen.findViewById(R.id.info_nickname_save).performClick();
        assertEquals("请输入昵称", Jobs.toast());
        nickname.setText("明明");
        screen.findViewById(R.id.info_nickname_save).performClick();
        assertTrue(Jobs.idleUntil(() -> "明明".equals(user.get("nickname").getAsString()), 5000));
        ((EditText) screen.findViewById(R.id.info_truename)).setText("王明");
        screen.findViewById(R.id.info_truename_save).performClick();
        assertTrue(Jobs.idleUntil(() -> "王明".equals(user.get("truename").getAsString()), 5000));
        // Choosing the woman option stores sex as 2.
        screen.findViewById(R.id.info_sex_woman).performClick();
        assertTrue(Jobs.idleUntil(() -> user.get("sex").getAsInt() == 2, 5000));
        // The birthday view opens a picker and AccountTest.pickYear(1991) picks the year. Only the
        // year prefix of the stored value is asserted; the screen must then show the full stored
        // string.
        screen.findViewById(R.id.info_birthday).performClick();
        AccountTest.pickYear(1991);
        assertTrue(Jobs.idleUntil(() -> user.get("birthday").getAsString().startsWith("1991-"), 5000));
        assertTrue(Jobs.waitForText(screen, user.get("birthday").getAsString()));
    }
}
